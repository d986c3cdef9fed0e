/*
 * Holds the app's shared constant values: string keys for preferences, intent extras and data
 * fields, fixed label and type strings, date pattern texts and shared date formatter instances.
 * Code on both sides of an exchange refers to the same constant; for example, SyncHealthCards
 * writes its intent extra and SharedPreference flag through these names. Changing a value
 * therefore changes every user at once, and anything already stored under the old text is no
 * longer found. Several keys share the same text or differ only in case, so they must not be mixed
 * up where one map or bundle holds both.
 */
package com.app.healthcard.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

    public static final String APP_NAME = "HealthCard";

    /*
            Dir Name for Save Files
        */
    public static final String DIR_HEALTHCARD = "/HealthCardApp";


    /*
        Period-to-date start date.
    */
    public static final String PTD_DATE = "2016-01-01";

    /*
        Date formats
    */
    public static final String ISO_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Hours, minutes, seconds and milliseconds are quoted literals, so every instant on a given
     * day formats the same way: 15:30 on PTD_DATE prints as 2016-01-01T00:00:00.000Z. The Z is
     * literal text too, so no conversion to UTC happens, and the day comes from the formatter's
     * time zone.
     */
    public static final String ISO_MIDNIGHT_FORMAT = "yyyy-MM-dd'T'00:00:00.000'Z'";
    public static final String ISO_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * SimpleDateFormat keeps mutable parsing and formatting state, so this single shared instance
     * must not be used from several threads at the same time. The same holds for the other
     * formatter fields below.
     */
    public static final SimpleDateFormat formatIsoMidnight = new SimpleDateFormat(ISO_MIDNIGHT_FORMAT, Locale.ENGLISH);
    /**
     * Gives the three-letter English month abbreviation, so January gives Jan whatever the device
     * language, because the locale is fixed to English.
     */
    public static final SimpleDateFormat formatMonthName = new SimpleDateFormat("MMM", Locale.ENGLISH);
    public static final String DATE_FORMAT = "dd MMM yyyy";
    /**
     * Prints day, abbreviated month and four-digit year, so PTD_DATE prints as 01 Jan 2016.
     * Parsing expects English month names.
     */
    public static final SimpleDateFormat formatDisplayDate = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
    /**
     * Only the hour comes from the date; minutes and seconds are literal zeros. SSS is still the
     * real millisecond field, so 10:47:12.345 formats with the time part T10:00:00.345Z rather
     * than T10:00:00.000Z.
     */
    public static final String UTC_HOUR_FORMAT = "yyyy-MM-dd'T'HH:00:00.SSS'Z'";
    /**
     * Same pattern text as ISO_DATE_TIME_FORMAT, so both produce identical output.
     */
    public static final String UTC_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Full timestamp with milliseconds and a literal Z. A time of 14:05:09.007 formats with the
     * time part T14:05:09.007Z, taken in the formatter's time zone.
     */
    public static final SimpleDateFormat formatIsoDateTime = new SimpleDateFormat(ISO_DATE_TIME_FORMAT, Locale.ENGLISH);
    /**
     * Private, so only formatDateTimeAmPm below uses it. hh is the 12-hour clock from 01 to 12 and
     * a adds the English AM or PM marker, so 14:05:09 prints as 02:05:09 PM.
     */
    private static final String DATE_TIME_AM_PM_FORMAT = "MMM dd, yyyy hh:mm:ss a";
    public static final SimpleDateFormat formatDateTimeAmPm = new SimpleDateFormat(DATE_TIME_AM_PM_FORMAT, Locale.ENGLISH);
    /**
     * Same layout as DATE_TIME_AM_PM_FORMAT without the AM/PM marker, so 02:00 and 14:00 both print as 02:00:00
     * and cannot be told apart when parsed.
     */
    public static final String DATE_TIME_NO_AM_PM_FORMAT = "MMM dd, yyyy hh:mm:ss";

    /*
            Screen Names
    */
    public static final String DASHBOARD_SCREEN = "DashboardScreen";
    /**
     * Same text as FOLLOWUP_TYPE, so both name one key wherever keys are matched by string. In a
     * single bundle or map, putting one replaces the other.
     */
    public static final String DASHBOARD_TYPE = "type";
    public static final String MO_DASHBOARD_RESPONSE = "MODashboardResponse";
    public static final String DASHBOARD_AGE_TYPE = "dashboardAgeType";
    /**
     * BETWEEN and BETWEEN_ hold different texts, so a value stored through one never equals the
     * other.
     */
    public static final String BETWEEN = "belowAndEqual30";
    public static final String BETWEEN_ = "below30";
    public static final String GREATER = "above30";
    public static final String NONE = "NONE";
    public static final String IS_SUPPLEM = "isSupplementry";
    public static final String OTHERS = "Others";
    public static final String ANM_DASHBOARD = "anmDashboard";
    public static final String FOLLOWUPFORM = "followupFormActivity";
    public static final String FROM_SCREEN = "fromScreen";
    public static final String FROM_RISK = "fromRisk";


    public static final String MO_FOLLOWUP_DATE = "moFollowUpDate";
    public static final String ANM_FOLLOWUP_DATE = "anmFollowUpDate";
    public static final String ASHA_FOLLOWUP_DATE = "ashaFollowUpDate";

    /**
     * The text equals the standard HTTP Authorization header name.
     */
    public static final String AUTHORIZATION = "Authorization";
    /**
     * A market: scheme URI naming this app's package. If it is started as a view intent where
     * nothing handles that scheme, startActivity throws ActivityNotFoundException.
     */
    public static final String PLAY_STORE_APP_URL = "market://details?id=com.app.healthcard";
    public static final String LATEST_VERSION_CODE = "android_latest_version_code";
    public static final String VERSION_CODE = "versionCode";


    public static final String ALL = "all";
    /*
            Preference Constants
     */
    public static final String ISLOGIN = "IsLogin";
    public static final String ISFISRTRUN = "isFirstRun";
    public static final String ISUPDATE = "isUpdate";
    public static final String ISYEAR = "isYear";
    public static final String USER_ID = "userId";
    public static final String USERNAME = "username";
    public static final String KEY_AUTH = "healthCardAuthKey";
    public static final String PASSWORD = "password";
    public static final String PRE_SELCCETD_MENU = "preSelectedMenuId";
    public static final String BLANK_SECTION = "blankSection";
    /**
     * An HTML fragment that renders an enlarged asterisk in the color #03A9F4. The _ERROR variant
     * below is the same mark in #ff0000.
     */
    public static final String ASTERIK_SIGN = "<font color='#03A9F4';><big> *</big></font>";
    public static final String ASTERIK_SIGN_ERROR = "<font color='#ff0000'><big> *</big></font>";
    public static final String BLOCK_NAME = "blockName";
    public static final String USER_STATE_ID = "userStateId";
    public static final String USER_DISTRICT_ID = "userDistrictId";
    public static final String USER_COUNTRY_ID = "userCountryId";
    public static final String USER_BLOCK_ID = "userBlockId";
    public static final String SYNC_INDICATORS = "syncIndicators";
    public static final String SUBSECTION = "subsection";
    public static final String DISTRIICT_WISE = "districtWise";
    public static final String DISTRICT_NAME = "districtName";
    public static final String LANGUAGE = "language";
    public static final String SUBMITBY_WISE = "submitByWise";
    public static final String TTLTIME = "ttltime";


    /*
            Yes No Type
    */
    public static final String YES = "Yes";
    /**
     * This value is all capitals, unlike YES. String.equals is case-sensitive, so No does not
     * match it, while equalsIgnoreCase would.
     */
    public static final String NO = "NO";
    public static final String OTHER = "Other";
    public static final String ACTIVE = "Active";
    public static final String DEAD = "Dead";
    public static final String MALE = "Male";
    public static final String FEMALE = "Female";
    /**
     * SUBMITSUBCENTRE and SUBMITSUBCENTRE_ differ in both spelling and case, as do DISTRICT and
     * DISTRICT_ and BLOCK and BLOCK_, so each pair gives two distinct keys.
     */
    public static final String SUBMITSUBCENTRE = "subCentre";
    public static final String SUBMITSUBCENTRE_ = "SubCenter";
    public static final String BLOCK = "block";
    public static final String VILLAGE = "village";
    public static final String USER = "user";
    public static final String ASHA = "ASHA";
    public static final String ANM = "ANM";
    public static final String MO = "MO";
    public static final String DISTRICT = "district";
    public static final String VILLAGE_NAME = "villageName";
    /**
     * The final modifier fixes only the array reference; any code can still replace its elements.
     */
    public static final String[] EMAILS = {"dev.one@mail.example", "dev.two@mail.example",
            "dev.three@mail.example", "dev.four@mail.example"};
    /*
            Form Name
    */
    public static final String PART_ASHA = "Part 1 - ASHA";
    public static final String PART_ANM = "Part 2 - ANM";
    public static final String PART_MO = "Part 3 - MO";
    /*
            Length Limit
    */
    public static final String FLOAT = "float";
    public static final String STRING = "string";
    public static final String NUMBER_LIMIT = "numberLimit";
    public static final String NUMBERS = "numbers";
    public static final String NUMBER_SKIP = "numberSkipped";
    public static final String TEXT = "text";
    public static final String ALIVE = "Alive";
    /*
            Question Types
    */
    public static final String RADIO = "radio";
    public static final String CHECKBOX = "checkbox";
    public static final String NUMBER = "number";
    public static final String SELECT = "select";
    public static final String TEXTAREA = "textarea";
    public static final String TEXTBOX = "textbox";
    public static final String VALUE = "value";
    public static final String DASHBOARD_REPORT = "dashboardReport";
    public static final String NCD_DASHBOARD_RESPONSE_ALL = "ncdDashboardReaponseAll";
    public static final String NCD_DASHBOARD_RESPONSE_BETWEEN = "ncdDashboardReaponseBetween";
    public static final String NCD_DASHBOARD_RESPONSE_GREATER = "ncdDashboardReaponseGreater";
    public static final String FOLLOWUP_DASHBOARD_RESPONSE_ALL = "followupDashboardReaponseAll";
    public static final String FOLLOWUP_DASHBOARD_RESPONSE_BETWEEN = "followupDashboardReaponseBetween";
    public static final String FOLLOWUP_DASHBOARD_RESPONSE_GREATER = "followupDashboardReaponseGreater";

    /**
     * A string, not an int, so it equals only the text -1 and must be parsed before any numeric
     * use.
     */
    public static final String MINUS_ONE = "-1";
    public static final int ageFix = 65;
    public static final String ISSYNC = "isSync";
    public static final String COLLECTED_DATE = "dataCollectedDate";
    /*
            Patients Dashboard List Type
    */
    public static final String SELECTED_PATIENT_DVPB = "SelectedDVPB";
    public static final String PATIENTFOLLOWUPSTATUS = "patientFollowupStatus";
    public static final String PATIENTSTATUS = "patientStatus";
    public static final String PATIENTCREATEDDATE = "patientCreatedDate";
    public static final String IS_FROM_BLOCK = "isFromBlock";
    public static final String IS_FROM_DISTRICT = "isFromDistrict";
    public static final String IS_FROM_STATE = "isFromState";
    public static final String IS_FROM_VILLAGE = "isFromVillage";
    /*
            Report
    */
    public static final String REPORT_FORM_DATE = "fromDate";
    public static final String REPORT_TO_DATE = "toDate";
    public static final String REPORT_HEALTH_WORKER = "reportHealthWorker";
    public static final String REPORT_ID = "reportId";
    public static final String REPORT_LEVEL = "reportLevel";
    public static final String DESIGNATION_MGR = "MGR";
    public static final String DESIGNATION_NC = "NC";

    public static final String IS_DASHBOARD = "isDashboard";
    /**
     * Same text as the ageType field at the end of the class, but this one is final and that field
     * is not.
     */
    public static final String TYPE = "ageType";
    public static final String QUESTIONS_LAST_SYNC_DATE = "questionSyncDate";


    /*
                Sync
    */
    public static final String FOLLOWUPSTOPDATE = "followupStopDate";
    public static final String FOLLOWUP_STOP_REASON = "followupStopReason";
    public static final String FOLLOWUP_TYPE = "type";
    /**
     * SyncReceiver reads this text as the name of an int extra, while SyncHealthCards sends it as
     * the String value stored under ACTION.
     */
    public static final String ALARAM_REQUEST = "alaramRequest";
    public static final String ACTION = "syncAction";
    public static final String SYNC_PATIENT_SKIP = "syncPatientSkip";
    public static final String SYNC_VILLAGE_SKIP = "syncVillageSkip";
    public static final String VERSION_CHANGE = "versionChange3";
    public static final String DEVICE_ID = "deviceId";
    public static final String UPDATED_AT = "updatedAt";
    public static final String SYNC_SKIP = "syncSkip";
    public static final String SYNC_DONE = "syncDone";
    public static final String SYNC_COUNT = "syncCount";
    public static final String SYNC_VILLAGE_COUNT = "syncVillageCount";
    public static final String SYNC_VILLAGE_DONE = "syncVillageDone";
    public static final String SYNC_ERROR = "syncError";
    public static final String ID = "id";
    public static final String USER_CODE = "userCode";
    public static final String DEVICE_INFO_ID = "deviceInfoId";
    public static final String SYNC_PATIENT = "syncPatient";
    public static final String SYNC_COMPLETED = "syncCompleted";
    /**
     * SyncHealthCards stores false under this key when it finds no network, in which case the
     * service is not started.
     */
    public static final String SYNC_IN_PROCESS = "syncInProcess";
    public static final String SUBMITBY = "submitBy";
    public static final String CREATEDAT = "createdAt";
    public static final String HEALTH_WORKER_NAME = "healthWorkerName";
    public static final String PATIENTS_LAST_SYNC_DATE = "lastPatientSyncDate";
    public static final String SYNC_DATA = "syncData";
    public static final String SYNC_SETTING_DATA = "syncSettingData";
    public static final String FEEDBACK = "feedback";

    /*
            Forms and sync dates
    */
    public static final String FORM_ID = "formId";
    public static final String FORM_NAME = "formName";
    public static final String FORM_LAST_SYNC_DATE = "formSyncDate";
    /**
     * LAST_SYNC_DATE and LAST_SYNC_DATE_SERVICE are separate keys, so a date saved under one is
     * not seen through the other.
     */
    public static final String LAST_SYNC_DATE = "lastSyncDate";
    public static final String LAST_SYNC_DATE_SERVICE = "lastSyncDateService";
    public static final String RESPONSES = "responses";
    public static final String RECORDS = "records";
    public static final String PATIENT_HEALTH_RECORDS = "patientHealthRecords";

    /*
            Dashboard List Type
    */
    public static final String ADMIN_DASHBOARD_ALL = "adminDashboardAll";
    public static final String CURRENT_DASHBOARD = "currentMonth";
    public static final String DASHBOARD_PTD = "DashboardPTD";
    public static final String DASHBOARD_YEAR = "DashboardYear";
    public static final String CURRENT_YEAR = "currentYear";
    public static final String DASHBOARD_MONTH = "DashboardMonth";
    public static final String DASHBOARD_WEEK = "DashboardWeek";
    /**
     * The year part of PTD_DATE, which is written in the ISO_DATE_FORMAT pattern.
     */
    public static final int START_YEAR = 2016;
    public static final String DASHBOARDS = "dashboards";
    public static final String NCD_TITLE = "ncdTitle";
    public static final String STATUS = "status";
    public static final String BLOCK_WISE = "blockWise";
    public static final String VILLAGE_WISE = "villageWise";
    public static final String DISTRICT_ID = "districtId";
    public static final String BLOCK_ID = "blockId";
    public static final String PANCHAYAT_NAME = "panchayatName";
    public static final String YEAR = "year";
    public static final String MONTH = "month";
    public static final String VIEW_DATA = "viewData";
    public static final String STR_TITLE = "strTitle";
    public static final String KEY = "key";
    public static final String PANCHYAT_ID = "panchayatId";
    /**
     * VILLAGES and BLOCKS are upper case while DISTRICTS holds Districts. Matching by exact text
     * means the casing matters.
     */
    public static final String VILLAGES = "VILLAGES";
    public static final String POPULATION = "population";
    public static final String POPULATION_BMO = "population70per";
    public static final String VILLAGEID = "villageId";
    public static final String DISTRICTS = "Districts";
    public static final String STATE_ID = "stateId";
    public static final String STATE_NAME = "stateName";
    public static final String STATE_WISE = "stateWise";
    public static final String STATE = "State";
    public static final String DISTRICT_ = "District";
    public static final String BLOCKS = "BLOCKS";
    public static final String BLOCK_ = "Block";
    public static final String MANAGERID = "mgrSubmissionId";
    public static final String TABULAR = "Tabular";
    public static final String RISK_FACTOR_RESPONSE = "riskFactorResponse";
    public static final String RISK_FACTOR_ANM_RESPONSE = "riskFactorAnmResponse";
    public static final String ADVANCED_SEARCH = "AdvancedSearch";
    public static final String AADHAR_ID = "aadharId";
    public static final String NAME = "name";
    /**
     * MESSAGE and MESSAGE_ are different keys (smsMessage and message), as are CONTACT (mobile)
     * and MOBILE_NO (mobileNumber).
     */
    public static final String MESSAGE = "smsMessage";
    public static final String MESSAGE_ = "message";
    public static final String CONTACT = "mobile";
    public static final String MOBILE_NO = "mobileNumber";
    public static final String FINANCIAL_YEAR = "financialYear";
    public static final String UNIQUE_ID = "uniqueId";
    public static final String MANUAL_UNIQUE_ID = "manualUniqueId";
    public static final String PATIENT_SEARCH = "PatientSearch";
    public static final String AGE = "age";
    public static final String GENDER = "gender";
    public static final String EMAIL = "email";
    public static final String CONTROLLED = "controlled";
    public static final String CONTACT_PERSON_NAME = "contactPersonName";
    public static final String CONTACT_PERSON_TYPE = "contactPersonType";
    public static final String CONTACT_NO = "contactNo";
    public static final String PATIENT_ID = "patientId";
    public static final String BIRTH_DATE = "birthDate";
    public static final String DEVICE_CODE = "deviceCode";
    public static final String DESIGNATION = "designation";
    public static final String DESIGNATION_LEVEL = "designationLevel";
    public static final String FROM_MO = "fromMo";
    public static final String FROM_ACT = "fromAct";
    public static final String FOLLOWUP_SEARCH = "followupSearch";
    public static final String SMS_REQ = "smsReq";
    public static final String SMS_FOR = "smsFor";
    public static final String IS_ANM_FORM_SUBMIT = "isAnmFormSubmit";
    public static final String IS_SMS_SENT = "isSentSms";
    public static final String LOGOUT = "logout";
    public static final String PATIENT_SEARCH_LIST = "patientSearchIds";
    public static final String HUSBAND_FATHER = "husbandOrFatherName";
    /*
          File types
     */
    public static final String EXCEL_FILE_TYPE = "application/vnd.ms-excel";
    /**
     * JSON output is labeled with the generic text/plain MIME type, not application/json.
     */
    public static final String JSON_FILE_TYPE = "text/plain";
    /**
     * A wildcard MIME type that matches any image subtype, not only PNG.
     */
    public static final String PNG_FILE_TYPE = "image/*";
    /*
            Target Entry
*/
    public static final String POPULATION_GREATER = "targetForAgeAbove30";
    public static final String POPULATION_GREATER_BMO = "targetForAgeAbove30_37per";
    public static final String POPULATION_BETWEEN = "targetForAgeBetween18to30";
    public static final String POPULATION_BETWEEN_BMO = "targetForAgeBetween18to30_33per";
    /*
       EMAIL
       */
    public static final String EMAIL1 = "dev.one@mail.example";
    /**
     * EMAIL1 to EMAIL4 repeat the four EMAILS elements in the same order, so EMAILS[0] equals
     * EMAIL1. Changing one list without the other makes them disagree.
     */
    public static final String EMAIL2 = "dev.two@mail.example";
    public static final String EMAIL3 = "dev.three@mail.example";
    public static final String EMAIL4 = "dev.four@mail.example";

    /**
     * Not final, so any code can reassign it at runtime, and every later reader sees the new
     * value. It starts equal to TYPE.
     */
    public static String ageType = "ageType";
}
