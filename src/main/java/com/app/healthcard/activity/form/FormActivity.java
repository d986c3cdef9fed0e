/*
 * Shows one health form for a single patient, builds a view row for each question from a stored
 * form definition, and saves the answers to a server or to the local Realm store. onCreate reads
 * the intent and the user's designation level. prepareQuestionList then loads the patient, the
 * newest record of this form for the current year, and the question definitions. saveNext copies
 * row input into jsonAnswers, validates it and fills the submitter and follow-up dates into the
 * shared jsonNCDSubmitReq. After confirmation the request is posted when online or written locally
 * otherwise, and both paths update the patient before a closing message ends the screen.
 */
package com.app.healthcard.activity.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmFormSection;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.activity.report.common.HealthCardHistoryActivity;
import com.app.healthcard.bean.Questions;
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.component.QuestionMapComparator;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.component.TextSelectItemListDialog;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.enums.RiskFactorEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.InputFilterMinMax;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormActivity extends ParentActivity {

    /**
     * Compared with DesignationEnum.BMO.ordinal() throughout; at that level an ANM must be picked
     * and becomes the submitter, with the logged-in user stored as mgrSubmissionId.
     */
    private int designationLevel;
    private String id = null;
    private LinearLayout llFields;
    /**
     * Maps each question key to its Questions, in display order once sorted; each Questions object
     * is also the tag of its row view, which is how saveNext and validateData find that row again.
     */
    private Map<String, Questions> questionsMap;
    private TextView tvDate;
    /**
     * Patient uniqueId from the intent; 0 means none was passed, and that lookup is then skipped.
     */
    private long uniqueId = 0;
    private String aadharId;
    private int age;
    private String formId;

    private TextView tvAshaName, tvMoName, tvAnmNameSpinner, tvAnmName;
    private TextView tvLastVisitDate;
    /**
     * Answers keyed by question id, rebuilt from scratch on every saveNext and sent under
     * responses.
     */
    private JSONObject jsonAnswers = new JSONObject();
    /**
     * Request body shared by every step: prepareQuestionList puts the patient fields, formId,
     * record id and dates; saveNext adds the submitter, answers and follow-up dates; it is then
     * posted or stored locally, and updatePatient reads it again.
     */
    private JSONObject jsonNCDSubmitReq = new JSONObject();
    /**
     * Stays Male when no patient record is found, so the male-only question filter in
     * prepareQuestionList still applies.
     */
    private String gender = "Male";
    private ProgressDialog progressDialog;
    /**
     * Stops a second selection dialog from opening; it is set on click and cleared when the dialog
     * is dismissed or has nothing to show.
     */
    private boolean isPopupVisible;
    /**
     * True while the review dialog is showing, so further taps on save are ignored until Yes or No
     * is pressed.
     */
    private boolean isPressed = false;
    /**
     * Patient contact number, stored as numbers in local updates and sent as mobileNumber by
     * sendSms.
     */
    private String contact;
    /**
     * Id of the ANM picked in the spinner, used as submitBy at the BMO level.
     */
    private String userIdAnm;
    /**
     * On the ASHA form this disables questions with displayOrder up to 15 and stops saveNext from
     * recomputing any follow-up dates.
     */
    private boolean isAnmFormSubmitCY = false;
    private TextView tvSelectReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.act_form_one);

        String strTitle = intent.getStringExtra("strTitle");
        isAnmFormSubmitCY = intent.getBooleanExtra("isAnmFormSubmit", false);
        setHeader();
        TextView textView = findViewById(R.id.tvName);
        textView.setText(strTitle);

        tvAnmNameSpinner = findViewById(R.id.tvAnmSpinnner);
        tvAshaName = findViewById(R.id.tvAshaName);
        tvMoName = findViewById(R.id.tvMOName);
        tvAnmName = findViewById(R.id.tvANMName);
        tvLastVisitDate = findViewById(R.id.tvLastDate);
        tvDate = findViewById(R.id.tvDate);
        // The date defaults to today; a tap opens a picker seeded with the current text, and
        // saveNext parses that text back.
        setToadyDate(tvDate);
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strDate = tvDate.getText().toString().trim();
                showDatePicker(strDate, tvDate, true);
            }
        });
        TextView tvDateTitle = findViewById(R.id.tvTvDateTitle);
        Utility.setTextView(getString(R.string.data_collected_date), tvDateTitle, false);
        // designationLevel is read before prepareQuestionList because that method branches on it;
        // the name and date views are looked up above for the same reason, since it sets their
        // text, tags and visibility.
        designationLevel = SharedPreference.getIntValue(this, "designationLevel");
        prepareQuestionList();
    }

    /**
     * Builds the ASHA pick list from users whose block JSON has an id equal, ignoring case, to the
     * logged-in user's userBlockId; a user whose block fails to parse is logged and skipped. The
     * list keeps the query's name order, and with an empty list a click only resets the popup
     * guard.
     */
    private void prepareASHAName(RealmResults<RealmAUserAshaMO> realmAUserAshaMOS) {
        final List<SpinnerList> spnCp = new ArrayList<SpinnerList>();
        String userBlockId = SharedPreference.getValue(this, "userBlockId");
        if (realmAUserAshaMOS != null && realmAUserAshaMOS.size() > 0) {
            String blockId = null;
            for (RealmAUserAshaMO user : realmAUserAshaMOS) {
                SpinnerList spinnerList = new SpinnerList();
                try {
                    if (Utility.isValidString(user.getBlock())) {
                        // optString gives an empty string when the block JSON has no id, so such a
                        // user never matches a valid userBlockId.
                        blockId = new JSONObject(user.getBlock()).optString("id");
                        if (Utility.isValidString(userBlockId) && userBlockId.equalsIgnoreCase(blockId)) {
                            spinnerList.setName(user.getName());
                            spinnerList.setId(user.getId());
                            spnCp.add(spinnerList);
                        }
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        }
        tvAshaName.setVisibility(View.VISIBLE);
        tvAshaName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard stops a quick double tap from stacking two dialogs.
                if (isPopupVisible) {
                    return;
                }
                isPopupVisible = true;
                showSelectionList(FormActivity.this, tvAshaName, spnCp, getString(R.string.selectAshaName));
            }
        });
    }

    /**
     * Same block filter as prepareASHAName, for the ANM spinner used at the BMO level; the picked
     * entry becomes the view's tag and supplies userIdAnm in saveNext.
     */
    private void prepareANMName(RealmResults<RealmAUserAshaMO> realmAUserANMs) {
        final List<SpinnerList> spnCp = new ArrayList<SpinnerList>();
        String userBlockId = SharedPreference.getValue(this, "userBlockId");
        if (realmAUserANMs != null && realmAUserANMs.size() > 0) {
            String blockId = null;
            for (RealmAUserAshaMO user : realmAUserANMs) {
                SpinnerList spinnerList = new SpinnerList();
                try {
                    if (Utility.isValidString(user.getBlock())) {
                        blockId = new JSONObject(user.getBlock()).optString("id");
                        if (Utility.isValidString(userBlockId) && userBlockId.equalsIgnoreCase(blockId)) {
                            spinnerList.setName(user.getName());
                            spinnerList.setId(user.getId());
                            spnCp.add(spinnerList);
                        }
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        }
        tvAnmNameSpinner.setVisibility(View.VISIBLE);
        tvAnmNameSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPopupVisible) {
                    return;
                }
                isPopupVisible = true;
                showSelectionList(FormActivity.this, tvAnmNameSpinner, spnCp, getString(R.string.selectAnmName));
            }
        });
    }

    /**
     * Same block filter for MO users; the chosen entry's name becomes healthWorkerName on save.
     */
    private void prepareMOName(RealmResults<RealmAUserAshaMO> realmAUserAshaMOS) {
        final List<SpinnerList> spnCp = new ArrayList<SpinnerList>();
        String userBlockId = SharedPreference.getValue(this, "userBlockId");
        if (realmAUserAshaMOS != null && realmAUserAshaMOS.size() > 0) {
            String blockId = null;
            for (RealmAUserAshaMO user : realmAUserAshaMOS) {
                SpinnerList spinnerList = new SpinnerList();
                try {
                    if (Utility.isValidString(user.getBlock())) {
                        blockId = new JSONObject(user.getBlock()).optString("id");
                        if (Utility.isValidString(userBlockId) && userBlockId.equalsIgnoreCase(blockId)) {
                            spinnerList.setName(user.getName());
                            spinnerList.setId(user.getId());
                            spnCp.add(spinnerList);
                        }
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        }
        tvMoName.setVisibility(View.VISIBLE);
        tvMoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPopupVisible) {
                    return;
                }
                isPopupVisible = true;
                showSelectionList(FormActivity.this, tvMoName, spnCp, getString(R.string.selectMOName));
            }
        });
    }

    /**
     * Opens a list dialog preselected with the view's current text. A confirmed pick sets the
     * view's text and stores the SpinnerList as its tag, which validateData and saveNext rely on;
     * an empty pick only restores the default text and leaves any earlier tag in place. Dismissing
     * the dialog clears isPopupVisible.
     */
    private void showSelectionList(Context context, final TextView textView, List<SpinnerList> categoryList, final String defaultMsg) {
        if (categoryList != null && categoryList.size() > 0) {
            SelectionItemListDialog cdd = new SelectionItemListDialog(context, defaultMsg, textView.getText().toString().trim(),
                    categoryList, R.layout.pop_up_question_list, new SelectionItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(Dialog dialog, String itemText, SpinnerList spinnerResource) {
                    dialog.dismiss();
                    if (Utility.isValidString(itemText)) {
                        textView.setText(itemText);
                        textView.setTag(spinnerResource);
                    } else {
                        textView.setText(defaultMsg);
                    }
                }
            });
            if (!cdd.isShowing()) {
                cdd.show();
            }
            cdd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupVisible = false;
                }
            });
        } else {
            // No dialog opens here, so no dismiss listener will ever reset the guard; it is reset
            // directly, or every later click would be ignored.
            isPopupVisible = false;
        }
    }

    /**
     * Text-only variant of showSelectionList: the picked string itself becomes the view's tag.
     */
    private void showSelectionTextList(Context context, final TextView textView, List<String> categoryList, final String defaultMsg) {
        if (categoryList != null && categoryList.size() > 0) {
            TextSelectItemListDialog cdd = new TextSelectItemListDialog(context, defaultMsg, textView.getText().toString().trim(),
                    categoryList, R.layout.pop_up_question_list, new TextSelectItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(Dialog dialog, String itemText) {
                    dialog.dismiss();
                    if (Utility.isValidString(itemText)) {
                        textView.setText(itemText);
                        textView.setTag(itemText);
                    } else {
                        textView.setText(defaultMsg);
                    }
                }
            });
            if (!cdd.isShowing()) {
                cdd.show();
            }
            cdd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupVisible = false;
                }
            });
        } else {
            isPopupVisible = false;
        }
    }

    /**
     * Runs once from onCreate. It reads the intent and shows the name selectors that fit formId
     * and designationLevel. It then loads the patient and the newest record of this form for the
     * current year into jsonNCDSubmitReq, and parses the form definition into questionsMap,
     * filtered by gender, age and visibility. After the Realm is closed, the map is sorted and
     * numbered, and each question becomes a row view under llFields.
     */
    private void prepareQuestionList() {
        Realm realm = Realm.getDefaultInstance();
        Intent intent = getIntent();
        String selectedName = null;
        formId = null;
        String ashaFollowUpDate = "";
        String anmFollowUpDate = "";
        String moFollowUpDate = "";
        if (intent != null) {
            uniqueId = intent.getLongExtra("uniqueId", 0);
            aadharId = intent.getStringExtra("aadharId");
            selectedName = intent.getStringExtra("SelectedDVPB");
            formId = intent.getStringExtra("formId");
            ashaFollowUpDate = intent.getStringExtra("ashaFollowUpDate");
            anmFollowUpDate = intent.getStringExtra("anmFollowUpDate");
            moFollowUpDate = intent.getStringExtra("moFollowUpDate");
        }
        // ASHA form: an ASHA name must be picked, and at the BMO level an ANM as well.
        if (FormEnumId.ASHA_FORM_ID.toString().equals(formId)) {
            findViewById(R.id.llANM).setVisibility(View.GONE);
            tvMoName.setVisibility(View.GONE);
            findViewById(R.id.tvHealthTitle).setVisibility(View.VISIBLE);
            Utility.setTextView(getString(R.string.asha_name), findViewById(R.id.tvHealthTitle), false);
            RealmResults<RealmAUserAshaMO> realmAUserAshaMOS = realm.where(RealmAUserAshaMO.class)
                    .equalTo("designation", "ASHA")
                    .sort("name").findAll();
            prepareASHAName(realmAUserAshaMOS);
            if (designationLevel == DesignationEnum.BMO.ordinal()) {
                Utility.setTextView(getString(R.string.anm_name), findViewById(R.id.tvHealthTitleANM), false);
                findViewById(R.id.tvHealthTitleANM).setVisibility(View.VISIBLE);
                RealmResults<RealmAUserAshaMO> realmAUserANMS = realm.where(RealmAUserAshaMO.class)
                        .equalTo("designation", "ANM")
                        .sort("name").findAll();
                prepareANMName(realmAUserANMS);
            }
        } else if (FormEnumId.MO_FORM_ID.toString().equals(formId)) {
            findViewById(R.id.llANM).setVisibility(View.GONE);
            tvAshaName.setVisibility(View.GONE);
            findViewById(R.id.tvHealthTitle).setVisibility(View.VISIBLE);
            Utility.setTextView(getString(R.string.mo_name), findViewById(R.id.tvHealthTitle), false);
            RealmResults<RealmAUserAshaMO> realmAUserMOS = realm.where(RealmAUserAshaMO.class)
                    .equalTo("designation", "MO")
                    .sort("name").findAll();
            prepareMOName(realmAUserMOS);
            if (designationLevel == DesignationEnum.BMO.ordinal()) {
                Utility.setTextView(getString(R.string.anm_name), findViewById(R.id.tvHealthTitleANM), false);
                findViewById(R.id.tvHealthTitleANM).setVisibility(View.VISIBLE);
                RealmResults<RealmAUserAshaMO> realmAUserANMS = realm.where(RealmAUserAshaMO.class)
                        .equalTo("designation", "ANM")
                        .sort("name").findAll();
                prepareANMName(realmAUserANMS);
            }
        } else if (FormEnumId.ANM_FORM_ID.toString().equals(formId)) {
            if (designationLevel == DesignationEnum.BMO.ordinal()) {
                Utility.setTextView(getString(R.string.anm_name), findViewById(R.id.tvHealthTitleANM), false);
                tvMoName.setVisibility(View.GONE);
                tvAshaName.setVisibility(View.GONE);
                findViewById(R.id.llANM).setVisibility(View.GONE);
                findViewById(R.id.tvHealthTitle).setVisibility(View.GONE);
                findViewById(R.id.tvHealthTitleANM).setVisibility(View.VISIBLE);
                RealmResults<RealmAUserAshaMO> realmAUserANMS = realm.where(RealmAUserAshaMO.class)
                        .equalTo("designation", "ANM")
                        .sort("name").findAll();
                prepareANMName(realmAUserANMS);
            } else {
                findViewById(R.id.llANM).setVisibility(View.VISIBLE);
                tvMoName.setVisibility(View.GONE);
                tvAshaName.setVisibility(View.GONE);
                findViewById(R.id.tvHealthTitle).setVisibility(View.GONE);
                RealmResults<RealmUser> realmUsers = realm.where(RealmUser.class)
                        .findAll();
                if (realmUsers != null) {
                    String userText = realmUsers.get(0).getName();
                    tvAnmName.setText(userText);
                }
            }
        }
        llFields = findViewById(R.id.parent);
        questionsMap = new LinkedHashMap<>();
        try {
            if (jsonNCDSubmitReq == null) {
                jsonNCDSubmitReq = new JSONObject();
            }
            RealmResults<RealmPatient> patientRealmResults = null;
            // Patient lookup tries aadharId first, then id, then uniqueId; the first match
            // supplies the gender, age, contact and location fields of the request.
            if (Utility.isValidString(aadharId)) {
                patientRealmResults = realm.where(RealmPatient.class).equalTo("aadharId", aadharId).findAll();
            } else if (id != null) {
                patientRealmResults = realm.where(RealmPatient.class).equalTo("id", id).findAll();
            } else if (uniqueId != 0) {
                patientRealmResults = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).findAll();
            }
            if (patientRealmResults != null) {
                RealmPatient myRealmObject = patientRealmResults.get(0);
                if (myRealmObject != null) {
                    gender = myRealmObject.getGender();
                    age = myRealmObject.getAge();
                    TextView tvName = findViewById(R.id.tvPatientName);
                    tvName.setText(myRealmObject.getName());
                    tvName = findViewById(R.id.tvUID);
                    tvName.setText(getString(R.string.uid) + ": " + String.valueOf(myRealmObject.getUniqueId()));
                    if (Utility.isValidString(selectedName)) {
                        tvName = findViewById(R.id.tvDistrictName);
                        tvName.setText(selectedName);
                    }
                    contact = myRealmObject.getContactNo();
                    jsonNCDSubmitReq.put("aadharId", myRealmObject.getAadharId());
                    jsonNCDSubmitReq.put("patientId", myRealmObject.getUniqueId());
                    jsonNCDSubmitReq.put("districtId", myRealmObject.getDistrictId());
                    jsonNCDSubmitReq.put("stateId", myRealmObject.getStateId());
                    jsonNCDSubmitReq.put("blockId", myRealmObject.getBlockId());
                    jsonNCDSubmitReq.put("villageId", myRealmObject.getVillageId());
                    jsonNCDSubmitReq.put("panchayatId", myRealmObject.getPanchayatId());
                    jsonNCDSubmitReq.put("age", age);
                    jsonNCDSubmitReq.put("gender", gender);
                }
            }
            if (formId != null) {
                jsonNCDSubmitReq.put("formId", formId);
                RealmResults<RealmFormSection> formSection = realm.where(RealmFormSection.class).
                        equalTo("formId", formId).
                        findAll();
                // patientId comes from the patient just loaded; optLong gives 0 when no patient
                // was found.
                long patientId = jsonNCDSubmitReq.optLong("patientId");
                int year = new DateTime().getYear();
                JSONObject jsonQuestionsAns = new JSONObject();
                // Sorted newest first for this form, patient and current calendar year, so get(0)
                // is the latest visit; for example, with two records this year the one with the
                // later updatedAt pre-fills the form.
                RealmResults<RealmNCDInputForm> examsDetail = realm.where(RealmNCDInputForm.class).equalTo("formId", formId)
                        .equalTo("patientId", patientId)
                        .equalTo("year", year)
                        .sort("updatedAt", Sort.DESCENDING).findAll();
                // Follow-up dates passed in by the caller are kept, and saveNext later uses has()
                // to see whether they were given.
                if (ashaFollowUpDate != null) {
                    jsonNCDSubmitReq.put("ashaFollowUpDate", ashaFollowUpDate);
                }
                if (anmFollowUpDate != null) {
                    jsonNCDSubmitReq.put("anmFollowUpDate", anmFollowUpDate);
                }
                if (moFollowUpDate != null) {
                    jsonNCDSubmitReq.put("moFollowUpDate", moFollowUpDate);
                }
                // The last-visit row stays hidden unless an earlier record exists.
                findViewById(R.id.llLast).setVisibility(View.GONE);
                if (examsDetail != null && examsDetail.size() > 0) {
                    // Reusing the stored id means a later save overwrites this record instead of
                    // adding a new one.
                    jsonNCDSubmitReq.put("id", examsDetail.get(0).getId());
                    findViewById(R.id.llLast).setVisibility(View.VISIBLE);
                    RealmResults<RealmAUserAshaMO> realmAUserANMS1 = realm.where(RealmAUserAshaMO.class)
                            .equalTo("designation", "ANM")
                            .equalTo("id", examsDetail.get(0).getSubmitBy())
                            .sort("name").findAll();
                    SpinnerList selectedItemResource = new SpinnerList();
                    selectedItemResource.setName(examsDetail.get(0).getHealthWorkerName());
                    // At the BMO level the ANM who submitted the stored record is preselected, so
                    // validation passes without picking again.
                    if (designationLevel == DesignationEnum.BMO.ordinal() && realmAUserANMS1 != null && realmAUserANMS1.size() > 0) {
                        SpinnerList selectedItemResource1 = new SpinnerList();
                        selectedItemResource1.setName(realmAUserANMS1.get(0).getName());
                        tvAnmNameSpinner.setText(realmAUserANMS1.get(0).getName());
                        tvAnmNameSpinner.setTag(selectedItemResource1);

                    }
                    // The stored health worker name is restored as both text and tag; this tag
                    // carries only a name, with no id.
                    if (FormEnumId.ASHA_FORM_ID.toString().equals(formId)) {
                        tvAshaName.setText(examsDetail.get(0).getHealthWorkerName());
                        tvAshaName.setTag(selectedItemResource);
                    } else if (FormEnumId.MO_FORM_ID.toString().equals(formId)) {
                        tvMoName.setText(examsDetail.get(0).getHealthWorkerName());
                        tvMoName.setTag(selectedItemResource);

                    } else if (FormEnumId.ANM_FORM_ID.toString().equals(formId)) {
                        tvAnmName.setText(examsDetail.get(0).getHealthWorkerName());
                    }
                    String createDate = examsDetail.get(0).getUpdatedAt();
                    if (Utility.isValidString(createDate)) {
                        DateTime date = new DateTime(createDate);
                        DateTimeFormatter dtf = DateTimeFormat.forPattern(Constants.DATE_FORMAT).withLocale(Locale.ENGLISH);
                        tvLastVisitDate.setText(dtf.print(date));
                    }
                    String dataCollectedDate = examsDetail.get(0).getDataCollectedDate();
                    if (Utility.isValidString(dataCollectedDate)) {
                        DateTime date = new DateTime(examsDetail.get(0).getDataCollectedDate());
                        DateTimeFormatter dtf = DateTimeFormat.forPattern(Constants.DATE_FORMAT).withLocale(Locale.ENGLISH);
                        tvDate.setText(dtf.print(date));
                    }
                    Button btnSave = findViewById(R.id.btnSaveNext);
                    btnSave.setText(getString(R.string.update));
                    // The button's tag holds a detached copy of the record because the Realm is
                    // closed below; saveNext reads its id and isSync to choose between creating
                    // and updating.
                    findViewById(R.id.btnSaveNext).setTag(realm.copyFromRealm(examsDetail.get(0)));
                    String questionsAnswers = examsDetail.get(0).getResponses();
                    // The earlier responses are the source of the pre-filled answers below.
                    jsonQuestionsAns = new JSONObject(questionsAnswers);
                    // An existing record keeps its createdAt while a new one gets today's date;
                    // updatedAt is always set to today.
                    jsonNCDSubmitReq.put("createdAt", examsDetail.get(0).getCreatedAt());
                } else {
                    jsonNCDSubmitReq.put("createdAt", Utility.getTodaysDate());
                }
                jsonNCDSubmitReq.put("updatedAt", Utility.getTodaysDate());
                // Only the first section found for this formId is read; its JSON maps each
                // question key to a definition object, and entries that are not objects are
                // ignored.
                if (formSection != null && formSection.size() > 0) {
                    String jsonQuestion = formSection.get(0).getQuestions();
                    if (Utility.isValidString(jsonQuestion)) {
                        JSONObject section = new JSONObject(jsonQuestion);
                        if (section != null && section.length() > 0) {
                            for (Iterator<String> iter = section.keys(); iter.hasNext(); ) {
                                String key = iter.next();
                                if (section.get(key) instanceof JSONObject) {
                                    Questions questions = new Questions();
                                    JSONObject innerSection = (JSONObject) section.get(key);
                                    questions.setTitle(innerSection.optString("title"));
                                    // optString returns an empty string for missing keys, so an
                                    // unanswered question gets an empty answer.
                                    if (jsonQuestionsAns.optString(key) != null) {
                                        questions.setAnswer(jsonQuestionsAns.optString(key));
                                    }
                                    questions.setQuestionId(key);
                                    questions.setMale(innerSection.optBoolean("male"));
                                    questions.setDescription(innerSection.optString("description"));
                                    questions.setInputType(innerSection.optString("inputType"));
                                    questions.setType(innerSection.optString("type"));
                                    questions.setDisplayOrder(innerSection.optInt("displayOrder"));
                                    questions.setOptionValues(innerSection.optString("optionValues"));
                                    questions.setRequired(innerSection.optBoolean("required"));
                                    // maxValue defaults to 0, which the row builder treats as no
                                    // input limit.
                                    questions.setMaxValue(innerSection.optDouble("maxValue", 0));
                                    questions.setMinValue(innerSection.optDouble("minValue"));
                                    questions.setVisibility(innerSection.optBoolean("visibility"));
                                    questions.setEnable(true);
                                    // Example: with isAnmFormSubmitCY set on the ASHA form, a
                                    // question at displayOrder 15 is disabled while one at 16
                                    // stays editable.
                                    if (isAnmFormSubmitCY && FormEnumId.ASHA_FORM_ID.equalsName(formId) && questions.getDisplayOrder() <= 15) {
                                        questions.setEnable(false);
                                    }
                                    questions.setHindiTitle(innerSection.optString("hindiTitle"));
                                    // For a male patient, questions not marked male are dropped,
                                    // except on the ANM form when age is above Constants.ageFix.
                                    if (("Male".equals(gender)) && !questions.isMale()) {
                                        if (!FormEnumId.ANM_FORM_ID.equalsName(formId) || age <= Constants.ageFix) {
                                            continue;
                                        }
                                    }
                                    if (!questions.isVisibility()) {
                                        continue;
                                    }
                                    // On the ANM form q6 is dropped only when age is strictly
                                    // above Constants.ageFix; at exactly ageFix the first test
                                    // fails for q6 but the second one keeps it.
                                    if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                                        if (age >= Constants.ageFix && !key.equalsIgnoreCase(FormEnumId.q6.toString())) {
                                            questionsMap.put(key, questions);
                                        } else if (age <= Constants.ageFix) {
                                            questionsMap.put(key, questions);
                                        }
                                    } else {
                                        questionsMap.put(key, questions);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            // The Realm is closed before views are built; the block below reads only questionsMap
            // and plain values.
            realm.close();
        }
        try {
            if (questionsMap != null && questionsMap.size() > 0) {
                // Rows are built in the order returned by QuestionMapComparator.sortByValue, and
                // the numbering follows that order.
                questionsMap = QuestionMapComparator.sortByValue(questionsMap);
                int count = 0;
                View v = null;
                for (Map.Entry<String, Questions> postMap : questionsMap.entrySet()) {
                    Questions questions = postMap.getValue();
                    // Headings get no number: for the types subsection, textbox, radio,
                    // blankSection, checkbox in that order, the numbers are none, 1, 2, none, 3.
                    if (!"subsection".equalsIgnoreCase(questions.getType()) && !"blankSection".equals(questions.getType())) {
                        count++;
                        questions.setQuestNum(count);
                    }
                    if (questions.getType().equalsIgnoreCase("subsection")) {
                        v = getLayoutInflater().inflate(R.layout.field_row_section, null);
                    } else if (questions.getType().equals("textbox")) {
                        v = getLayoutInflater().inflate(R.layout.field_row_edit, null);
                        EditText editText = v.findViewById(R.id.edtChild);
                        editText.setText(questions.getAnswer());
                        editText.setEnabled(questions.isEnable());
                        if ("string".equals(questions.getInputType())) {
                            editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        } else if ("number".equals(questions.getInputType())) {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // A nonzero maxValue limits typed input to the range 0 to maxValue
                            // through InputFilterMinMax.
                            if (questions.getMaxValue() != 0) {
                                editText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, questions.getMaxValue())});
                            }
                        } else if ("float".equals(questions.getInputType())) {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            if (questions.getMaxValue() != 0) {
                                editText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, questions.getMaxValue())});
                            }

                        }
                    } else if (questions.getType().equals("textarea")) {
                        v = getLayoutInflater().inflate(R.layout.field_row_textarea, null);
                        EditText editText = v.findViewById(R.id.edtChild);
                        editText.setEnabled(questions.isEnable());
                        editText.setText(questions.getAnswer());
                    } else if (questions.getType().equals("radio")) {
                        v = getLayoutInflater().inflate(R.layout.field_radio_logical, null);
                        RadioGroup rdGroup = v.findViewById(R.id.radChild);
                        rdGroup.setEnabled(questions.isEnable());
                        JSONArray optionLabelsJSONarray = new JSONArray(questions.getOptionValues());
                        if (optionLabelsJSONarray.length() > 0) {
                            // With more than two options, the buttons are stacked vertically.
                            if (optionLabelsJSONarray.length() > 2) {
                                rdGroup.setOrientation(RadioGroup.VERTICAL);
                            }
                            for (int j = 0; j < optionLabelsJSONarray.length(); j++) {
                                // Each option's index becomes its button id, so the checked id
                                // read in saveNext is the option index, and -1 means nothing is
                                // checked.
                                String str = (String) (optionLabelsJSONarray.get(j));
                                addRadioButton(str, rdGroup, questions, j);
                            }
                        }
                    } else if (questions.getType().equals("blankSection")) {
                        v = getLayoutInflater().inflate(R.layout.field_row_sblank_section, null);
                    } else if ("checkbox".equals(questions.getType())) {
                        v = getLayoutInflater().inflate(R.layout.field_checkbox, null);
                        LinearLayout llCheck = v.findViewById(R.id.llCheckChild);
                        JSONArray optionLabelsJSONarray = new JSONArray(questions.getOptionValues());
                        if (optionLabelsJSONarray.length() > 0) {
                            if (optionLabelsJSONarray.length() > 2) {
                                llCheck.setOrientation(LinearLayout.VERTICAL);
                            }
                            for (int k = 0; k < optionLabelsJSONarray.length(); k++) {
                                String str = (String) (optionLabelsJSONarray.get(k));
                                // The option index is passed to addCheckBoxButton but is not used
                                // there; the saved answer is matched by option text.
                                addCheckBoxButton(str, llCheck, questions, k);
                            }
                        }
                    }

                    if ((llFields != null) && (v != null)) {
                        TextView tvChild = v.findViewById(R.id.tvChild);
                        if (tvChild != null) {
                            StringBuilder title = new StringBuilder();
                            if (questions.getQuestNum() != 0) {
                                title.append(questions.getQuestNum() + ". ");
                            }
                            // The English setting uses title and any other language uses
                            // hindiTitle; if the chosen one is empty, only the number is shown.
                            String language = SharedPreference.getValue(this, "language");
                            if (language.equalsIgnoreCase(LanguageEnum.english.toString())) {
                                if (Utility.isValidString(questions.getTitle())) {
                                    title.append(questions.getTitle());
                                }
                            } else {
                                if (Utility.isValidString(questions.getHindiTitle())) {
                                    title.append(questions.getHindiTitle());
                                }
                            }
                            String strTitle = title.toString();
                            // Escaping < before Html.fromHtml keeps a title such as BP <140 from
                            // being read as a tag; the asterisk markup is added after escaping so
                            // it still renders as markup.
                            strTitle = strTitle.replace("<", "&lt;");
                            if (questions.isRequired()) {
                                tvChild.setText(Html.fromHtml(strTitle + " <font color='#03A9F4';><big> *</big></font>"));
                            } else {
                                tvChild.setText(Html.fromHtml(strTitle));
                            }
                            // The stored title is the numbered and escaped text, so validateData
                            // can redraw the label without repeating either step.
                            questions.setTitle(strTitle);
                        }
                        TextView tvDesc = v.findViewById(R.id.tvChildDesc);
                        if (tvDesc != null) {
                            if (Utility.isValidString(questions.getDescription())) {
                                tvDesc.setVisibility(View.VISIBLE);
                                tvDesc.setText(questions.getDescription());
                            } else {
                                tvDesc.setVisibility(View.GONE);
                            }
                        }
                        // The Questions object becomes the row's tag, the link saveNext and
                        // validateData use to find this row.
                        v.setTag(questions);
                        llFields.addView(v);
                    }
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    /**
     * Adds one option checkbox, ticked when the saved answer, a JSON array of option texts,
     * contains this option; for example, the answer ["A","C"] ticks A and C. An answer that is not
     * a JSON array is logged and leaves the box unticked.
     */
    private void addCheckBoxButton(String str, final LinearLayout llCheck, final Questions questions, int id) {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setPadding(2, 2, 2, 2);
        checkBox.setEnabled(questions.isEnable());
        if (Utility.isValidString(questions.getAnswer())) {
            try {
                JSONArray answers = new JSONArray(questions.getAnswer());
                if (answers != null && answers.length() > 0) {
                    for (int i = 0; i < answers.length(); i++) {
                        if (str.equals(answers.optString(i))) {
                            checkBox.setChecked(true);
                        }
                    }
                }
            } catch (JSONException e) {
                Utility.catchException(e);
            }
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setText(str);
        checkBox.setTag(questions);
        llCheck.addView(checkBox);
    }

    /**
     * Adds one option, checked when the saved answer equals its text. A checked Yes is shown red,
     * No green and anything else black; the listener keeps those colours as the choice changes and
     * turns the unchecked button black.
     */
    private void addRadioButton(String str, final RadioGroup rdGroup, final Questions questions, int id) {
        RadioButton rdButton = new RadioButton(this);
        rdButton.setId(id);
        rdButton.setEnabled(questions.isEnable());
        if ((Utility.isValidString(questions.getAnswer())) && questions.getAnswer().equals(str)) {
            rdButton.setChecked(true);
            if ("Yes".equalsIgnoreCase(questions.getAnswer())) {
                rdButton.setTextColor(Color.RED);
            } else if ("NO".equalsIgnoreCase(questions.getAnswer())) {
                rdButton.setTextColor(getResources().getColor(R.color.green));
            } else {
                rdButton.setTextColor(Color.BLACK);
            }
        } else {
            rdButton.setChecked(false);
        }
        rdButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    if (buttonView.getText().toString().equals("Yes")) {
                        buttonView.setTextColor(Color.RED);
                    } else if (buttonView.getText().toString().equals("No")) {
                        buttonView.setTextColor(getResources().getColor(R.color.green));
                    }
                } else {
                    buttonView.setTextColor(Color.BLACK);
                }
            }
        });
        rdButton.setText(str);
        rdGroup.addView(rdButton);
    }

    /**
     * Click handler that only delegates to clearForm.
     */
    public void saveContinue(View view) {
        clearForm();
    }

    /**
     * Resets the date to today and shows the save message through ParentActivity's showDialog; no
     * answers are read or stored here.
     */
    private void clearForm() {
        setToadyDate(tvDate);
        showDialog(this, getString(R.string.save_data_msg), false);
    }

    /**
     * Save button handler: copies each row's input into its Questions and into jsonAnswers,
     * validates, completes jsonNCDSubmitReq and opens the review dialog. Any exception, such as a
     * non-integer in a number box, is logged and ends the save without a dialog.
     */
    public void saveNext(View view) {
        Utility.animateView(view);
        // With no form loaded, only the save message is shown.
        if (this.formId == null) {
            showDialog(FormActivity.this, getResources().getString(R.string.save_data_msg), true);
        } else {
            if (!isPressed) {
                try {
                    jsonAnswers = new JSONObject();
                    // healthWorkerName comes from whichever selector holds a picked tag; the
                    // checks run ASHA, then MO, then the fixed ANM name on the ANM form, and the
                    // last value written wins.
                    if (tvAshaName != null && tvAshaName.getTag() instanceof SpinnerList) {
                        SpinnerList selectedItemResource = (SpinnerList) tvAshaName.getTag();
                        jsonNCDSubmitReq.put("healthWorkerName", selectedItemResource.getName());
                    }
                    if (tvMoName != null && tvMoName.getTag() instanceof SpinnerList) {
                        SpinnerList selectedItemResource = (SpinnerList) tvMoName.getTag();
                        jsonNCDSubmitReq.put("healthWorkerName", selectedItemResource.getName());
                    }
                    if (tvAnmName != null && FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                        jsonNCDSubmitReq.put("healthWorkerName", tvAnmName.getText().toString());
                    }
                    // The placeholder text means no date was set; otherwise the shown date becomes
                    // an ISO midnight string, and its calendar year becomes the record's year.
                    if (tvDate != null && !tvDate.getText().toString().equals("dd MMM yyyy")) {
                        Date date = Constants.formatDisplayDate.parse(tvDate.getText().toString().trim());
                        String result = Constants.formatIsoMidnight.format(date);
                        jsonNCDSubmitReq.put("dataCollectedDate", result);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int year = cal.get(Calendar.YEAR);
                        jsonNCDSubmitReq.put("year", year);
                    }
                    if (tvAnmNameSpinner != null && tvAnmNameSpinner.getTag() instanceof SpinnerList) {
                        SpinnerList selectedItemResource = (SpinnerList) tvAnmNameSpinner.getTag();
                        userIdAnm = selectedItemResource.getId();
                    }
                    boolean isSync = false;
                    llFields = findViewById(R.id.parent);
                    if ((llFields != null) && (llFields.getChildCount() > 0)) {
                        for (Map.Entry<String, Questions> questionMap : questionsMap.entrySet()) {
                            Questions questions = questionMap.getValue();
                            if (questions != null) {
                                if (questions.getType().equals("textbox") || questions.getType().equals("textarea")) {
                                    // findViewWithTag finds the row by the Questions tag set when
                                    // the row was built.
                                    View view2 = llFields.findViewWithTag(questions);
                                    if (view2 != null) {
                                        EditText editText = view2.findViewById(R.id.edtChild);
                                        if (editText != null) {
                                            questions.setAnswer(editText.getText().toString().trim());
                                            // Empty number and float boxes are sent as 0; a filled
                                            // float box is passed through Utility.round with 2
                                            // before it is sent.
                                            if ("number".equals(questions.getInputType())) {
                                                if (Utility.isValidString(questions.getAnswer())) {
                                                    // Integer.parseInt throws on text such as 12.5, and
                                                    // the outer catch then ends the whole save.
                                                    jsonAnswers.put(questions.getQuestionId(), Integer.parseInt(questions.getAnswer()));
                                                } else {
                                                    jsonAnswers.put(questions.getQuestionId(), 0);
                                                }
                                            } else if ("float".equals(questions.getInputType())) {
                                                if (Utility.isValidString(questions.getAnswer())) {
                                                    double val = Utility.round(Double.valueOf(questions.getAnswer()), 2);
                                                    jsonAnswers.put(questions.getQuestionId(), val);
                                                } else {
                                                    jsonAnswers.put(questions.getQuestionId(), 0);
                                                }

                                            } else if ("string".equals(questions.getInputType())) {
                                                jsonAnswers.put(questions.getQuestionId(), questions.getAnswer());
                                            }
                                        }
                                    }
                                } else if (questions.getType().equals("radio")) {
                                    View view2 = llFields.findViewWithTag(questions);
                                    if (view2 != null) {
                                        RadioGroup radio = view2.findViewById(R.id.radChild);
                                        // With -1, no option is checked, so the question keeps its
                                        // earlier answer and jsonAnswers gets nothing for it.
                                        if (radio != null && radio.getCheckedRadioButtonId() != -1) {
                                            View radioButton = radio.findViewById(radio.getCheckedRadioButtonId());
                                            questions.setAnswer(((RadioButton) radioButton).getText().toString().trim());
                                            jsonAnswers.put(questions.getQuestionId(), questions.getAnswer());
                                        }
                                    }
                                } else if ("checkbox".equals(questions.getType())) {
                                    View view2 = llFields.findViewWithTag(questions);
                                    if ((view2 != null) && (view2.getVisibility() == View.VISIBLE)) {
                                        LinearLayout llCheckLayout = view2.findViewById(R.id.llCheckChild);
                                        if (llCheckLayout != null) {
                                            JSONArray ja = new JSONArray();
                                            for (int i = 0; i < llCheckLayout.getChildCount(); i++) {
                                                View v1 = llCheckLayout.getChildAt(i);
                                                if (llCheckLayout.getChildAt(i) instanceof CheckBox) {
                                                    CheckBox mCheck = (CheckBox) v1;
                                                    if (mCheck.isChecked()) {
                                                        ja.put(mCheck.getText().toString().trim());
                                                    }
                                                }
                                            }
                                            // The answer text is replaced only when at least one
                                            // box is ticked, while jsonAnswers always gets the
                                            // array, even an empty one.
                                            if (ja.length() > 0) {
                                                questions.setAnswer(ja.toString());
                                            }
                                            jsonAnswers.put(questions.getQuestionId(), ja);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Validation runs after the read-back because it checks the answers just
                    // copied into each Questions.
                    if (validateData()) {
                        DateTime dt = new DateTime();
                        DateTimeFormatter dtf = DateTimeFormat.forPattern(Constants.ISO_MIDNIGHT_FORMAT).withLocale(Locale.ENGLISH);
                        if (jsonNCDSubmitReq != null) {
                            String userId = SharedPreference.getValue(this, "userId");
                            // At the BMO level the picked ANM is the submitter and the logged-in
                            // user is stored as mgrSubmissionId.
                            if (designationLevel == DesignationEnum.BMO.ordinal()) {
                                jsonNCDSubmitReq.put("submitBy", userIdAnm);
                                jsonNCDSubmitReq.put("mgrSubmissionId", userId);
                            } else {
                                jsonNCDSubmitReq.put("submitBy", userId);
                            }
                            jsonNCDSubmitReq.put("responses", jsonAnswers);
                        }
                        final String updateId;
                        // Only a pre-filled form has a record copy on the button; its id becomes
                        // the update target, and its isSync decides whether the update path is
                        // taken.
                        if ((view.getTag() != null) && (view.getTag() instanceof RealmNCDInputForm)) {
                            RealmNCDInputForm realmNCDInputForm = (RealmNCDInputForm) view.getTag();
                            updateId = realmNCDInputForm.getId();
                            isSync = realmNCDInputForm.isSync();
                        } else {
                            updateId = "";
                        }

                        // Follow-up dates for a record not yet synced. On the ASHA form,
                        // ashaFollowUpDate is set one year ahead, and the ANM and MO dates three
                        // and five years ahead only if they are not already set; both are set to
                        // today when the patient is suspect. For example, a first ASHA visit with
                        // every answer No gives +1, +3 and +5 years from now.
                        if (!isSync) {
                            if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                                if (!isAnmFormSubmitCY) {
                                    jsonNCDSubmitReq.put("ashaFollowUpDate", dtf.print(dt.plusYears(1)));
                                    if (!jsonNCDSubmitReq.has("anmFollowUpDate")) {
                                        jsonNCDSubmitReq.put("anmFollowUpDate", dtf.print(dt.plusYears(3)));
                                    }
                                    if (!jsonNCDSubmitReq.has("moFollowUpDate")) {
                                        jsonNCDSubmitReq.put("moFollowUpDate", dtf.print(dt.plusYears(5)));
                                    }
                                    if (this.isPatientSuspect()) {
                                        jsonNCDSubmitReq.put("anmFollowUpDate", dtf.print(dt));
                                        jsonNCDSubmitReq.put("moFollowUpDate", dtf.print(dt));
                                    }
                                }

                            } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                                jsonNCDSubmitReq.put("anmFollowUpDate", dtf.print(dt.plusYears(3)));
                                if (this.isPatientSuspect()) {
                                    jsonNCDSubmitReq.put("moFollowUpDate", dtf.print(dt));
                                } else {
                                    jsonNCDSubmitReq.put("moFollowUpDate", dtf.print(dt));
                                }
                            } else {
                                // MO form: next MO date in five years.
                                if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
                                    jsonNCDSubmitReq.put("moFollowUpDate", dtf.print(dt.plusYears(5)));
                                }
                            }
                        } else {
                            // Synced record: the same rules, except that the ANM and MO dates move
                            // to three and five years only when they already exist.
                            if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                                if (!isAnmFormSubmitCY) {
                                    jsonNCDSubmitReq.put("ashaFollowUpDate", dtf.print(dt.plusYears(1)));
                                    if (jsonNCDSubmitReq.has("anmFollowUpDate")) {
                                        jsonNCDSubmitReq.put("anmFollowUpDate", dtf.print(dt.plusYears(3)));
                                    }
                                    if (jsonNCDSubmitReq.has("moFollowUpDate")) {
                                        jsonNCDSubmitReq.put("moFollowUpDate", dtf.print(dt.plusYears(5)));
                                    }
                                    if (this.isPatientSuspect()) {
                                        jsonNCDSubmitReq.put("anmFollowUpDate", dtf.print(dt));
                                        jsonNCDSubmitReq.put("moFollowUpDate", dtf.print(dt));
                                    }

                                }

                            } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                                jsonNCDSubmitReq.put("anmFollowUpDate", dtf.print(dt.plusYears(3)));
                                if (this.isPatientSuspect()) {
                                    jsonNCDSubmitReq.put("moFollowUpDate", dtf.print(dt));
                                } else {
                                    jsonNCDSubmitReq.put("moFollowUpDate", dtf.print(dt));
                                }
                            } else {
                                if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
                                    jsonNCDSubmitReq.put("moFollowUpDate", dtf.print(dt.plusYears(5)));
                                }
                            }
                        }
                        // updateId is empty for a new record, and isSync is passed on as the
                        // update flag.
                        showReviewConfirmAlert(updateId, isSync);
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        }

    }

    /**
     * Non-cancelable Yes/No dialog. Yes posts the request when a network is available and stores
     * it locally otherwise; either button clears isPressed.
     */
    private void showReviewConfirmAlert(final String updateId, final boolean isUpdate) {
        isPressed = true;
        final Dialog dialog = new Dialog(FormActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        TextView textView = dialog.findViewById(R.id.text_dialog);
        textView.setText(getString(R.string.review_confirm_msg));

        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setText(getString(R.string.yes));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                isPressed = false;
                Utility.animateView(view2);
                dialog.dismiss();
                if (Utility.isNetworkAvailable(FormActivity.this)) {
                    submitAnswers(updateId, isUpdate);
                } else {
                    saveNCDResponseLocal(updateId, isUpdate);
                }
            }
        });
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setVisibility(View.VISIBLE);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPressed = false;
                Utility.animateView(view);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Writes jsonNCDSubmitReq to Realm as a RealmNCDInputForm in one transaction, then updates the
     * patient. A new record gets a random UUID id, while a pre-filled one keeps the id put in
     * prepareQuestionList, so the write replaces it.
     */
    private void saveNCDResponseLocal(String updateId, boolean isUpdate) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        try {
            if (!Utility.isValidString(updateId)) {
                String uuid = String.valueOf(UUID.randomUUID());
                jsonNCDSubmitReq.put("id", uuid);
            }
            // A record already synced is stored with isUpdate false, smsFor Yes or NO from
            // isPatientSuspect, the patient's number and isSentSms true; any other record is
            // stored with isSync false.
            if (isUpdate) {
                jsonNCDSubmitReq.put("isUpdate", false);
                if (isUpdate) {
                    if (isPatientSuspect()) {
                        try {
                            jsonNCDSubmitReq.put("smsFor", "Yes");
                        } catch (JSONException e) {
                            Utility.catchException(e);
                        }
                    } else {
                        try {
                            jsonNCDSubmitReq.put("smsFor", "NO");
                        } catch (JSONException e) {
                            Utility.catchException(e);
                        }
                    }
                }
                jsonNCDSubmitReq.put("numbers", contact);
                jsonNCDSubmitReq.put("isSentSms", true);
            } else {
                jsonNCDSubmitReq.put("isSync", false);
            }
            realm.createOrUpdateObjectFromJson(RealmNCDInputForm.class, jsonNCDSubmitReq);
        } catch (Exception e) {
            // On failure the transaction is cancelled, so the finally block finds nothing to
            // commit.
            realm.cancelTransaction();
            Utility.catchException(e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }
        // This runs even when the record write failed.
        updatePatient(updateId);

    }

    /**
     * Copies the three follow-up dates and the MO suspect status from jsonNCDSubmitReq onto the
     * patient matched by uniqueId and aadharId. When that patient was already synced and a network
     * is available, the patient is sent through updatePatientServer; otherwise the progress dialog
     * is closed and the closing message is shown.
     */
    private void updatePatient(String updateId) {
        if (jsonNCDSubmitReq != null) {
            DateTime dt = new DateTime();
            DateTimeFormatter dtf = DateTimeFormat.forPattern(Constants.ISO_MIDNIGHT_FORMAT).withLocale(Locale.ENGLISH);
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            boolean isSync = false;
            try {
                JSONObject jsonObject = new JSONObject();
                // Both uniqueId and aadharId from the intent must match; with no match nothing is
                // written and isSync stays false.
                RealmResults<RealmPatient> realmPatients = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).equalTo("aadharId", aadharId).findAll();
                if (realmPatients != null && realmPatients.size() > 0) {
                    isSync = realmPatients.get(0).isSync();
                    jsonObject.put("id", realmPatients.get(0).getId());
                    // the sync uploads the new dates unless the server takes them below
                    jsonObject.put("isUpdate", false);
                    jsonObject.put("ashaFollowUpDate", jsonNCDSubmitReq.optString("ashaFollowUpDate"));
                    jsonObject.put("anmFollowUpDate", jsonNCDSubmitReq.optString("anmFollowUpDate"));
                    jsonObject.put("moFollowUpDate", jsonNCDSubmitReq.optString("moFollowUpDate"));
                    // An MO suspect sets both status flags, and patientCreatedDate is stamped with
                    // today only when the patient has none.
                    if (isMOPatientSuspect()) {
                        jsonObject.put("patientStatus", true);
                        jsonObject.put("patientFollowupStatus", true);
                        if (realmPatients.get(0).getPatientCreatedDate() == null) {
                            jsonObject.put("patientCreatedDate", dtf.print(dt));
                        }
                    } else {
                        jsonObject.put("patientCreatedDate", null);
                        jsonObject.put("patientStatus", false);
                        jsonObject.put("patientFollowupStatus", false);
                    }

                    realm.createOrUpdateObjectFromJson(RealmPatient.class, jsonObject);
                }
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                Utility.catchException(e);
            } finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();
            }
            // isSync was read before the write, so it reflects whether the patient had already
            // been synced.
            if (isSync) {
                if (Utility.isNetworkAvailable(FormActivity.this)) {
                    realm = Realm.getDefaultInstance();
                    final RealmResults<RealmPatient> realmPatients = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).equalTo("aadharId", aadharId).findAll();
                    if (realmPatients != null && realmPatients.size() > 0) {
                        RealmPatient realmPatient = realmPatients.get(0);
                        Gson gson = new Gson();
                        // copyFromRealm gives Gson a plain object to serialize before the Realm is
                        // closed.
                        String jsonString = gson.toJson(realm.copyFromRealm(realmPatient));
                        // The patient's id is passed as the update target, and the form's updateId
                        // is passed as the third argument.
                        updatePatientServer(realmPatient.getId(), jsonString, updateId);
                    }
                    realm.close();
                } else {
                    dismissProgress();
                }
            } else {
                if (Utility.isNetworkAvailable(FormActivity.this)) {
                    dismissProgress();
                } else {
                    dismissProgress();
                }
            }
        }
    }

    /**
     * Switches to the UI thread because network callbacks call this from a background thread. It
     * closes any progress dialog and, unless the activity is finishing, shows the closing message
     * whose button ends the screen.
     */
    private void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isFinishing()) {
                    showMessageDialog(FormActivity.this);
                }
            }
        });
    }

    /**
     * Checks the selectors, the required answers and, on the MO form, q3 against q4, redrawing
     * labels along the way; returns false on any failure. The fill_required_fields toast appears
     * only when questionsMap has entries.
     */
    private boolean validateData() {
        boolean isValidData = true;
        if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            if (tvAshaName != null) {
                // A name counts as chosen only when its view has a tag from showSelectionList or
                // from a pre-filled record.
                if (tvAshaName.getTag() == null) {
                    Utility.setTextView(getString(R.string.asha_name), findViewById(R.id.tvHealthTitle), true);
                    isValidData = false;
                } else {
                    Utility.setTextView(getString(R.string.asha_name), findViewById(R.id.tvHealthTitle), false);
                }
            }
        } else if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
            if (tvMoName != null) {
                if (tvMoName.getTag() == null) {
                    Utility.setTextView(getString(R.string.mo_name), findViewById(R.id.tvHealthTitle), true);
                    isValidData = false;
                } else {
                    Utility.setTextView(getString(R.string.mo_name), findViewById(R.id.tvHealthTitle), false);
                }
            }
        }

        if (designationLevel == DesignationEnum.BMO.ordinal()) {
            if (tvAnmNameSpinner != null && tvAnmNameSpinner.getTag() == null) {
                Utility.setTextView(getString(R.string.anm_name), findViewById(R.id.tvHealthTitleANM), true);
                isValidData = false;
            } else {
                Utility.setTextView(getString(R.string.anm_name), findViewById(R.id.tvHealthTitleANM), false);
            }
        }

        if (questionsMap != null && questionsMap.size() > 0) {
            for (Map.Entry<String, Questions> entry : questionsMap.entrySet()) {
                Questions questions = entry.getValue();
                if (questions != null) {
                    View view = llFields.findViewWithTag(questions);
                    if (view != null) {
                        TextView tvChild = view.findViewById(R.id.tvChild);
                        if (tvChild != null) {
                            String strTitle = questions.getTitle();
                            if (questions.isRequired()) {
                                // Each required label is first reset to the blue asterisk and then
                                // turned red if its answer is empty, so a field filled in since
                                // the last try loses its red mark.
                                tvChild.setText(Html.fromHtml(strTitle + " <font color='#03A9F4';><big> *</big></font>"));
                                if (!Utility.isValidString(questions.getAnswer())) {
                                    isValidData = false;
                                    tvChild.setText(Html.fromHtml(strTitle + " <font color='#ff0000'><big> *</big</font>"));
                                }
                            } else {
                                tvChild.setText(Html.fromHtml(strTitle));
                            }
                        }
                    }
                }
            }
            if (!isValidData) {
                showToastMessage(getString(R.string.fill_required_fields));
            }
            // MO form only, and only when everything else passed: q3 must not be below q4. For
            // example, q3 of 90 with q4 of 110 fails with rbs_greater_than_fbs; text that is not a
            // whole number throws up to saveNext's catch.
            if (isValidData && FormEnumId.MO_FORM_ID.equalsName(formId)) {
                if (questionsMap != null) {
                    Questions q3Questions = questionsMap.get("q3");
                    Questions q4Questions = questionsMap.get("q4");
                    if ((q3Questions != null && q4Questions != null)
                            && (Utility.isValidString(q3Questions.getAnswer()) && Utility.isValidString(q4Questions.getAnswer()))) {
                        Long rbsVal = Long.parseLong(q3Questions.getAnswer());
                        Long fbsVal = Long.parseLong(q4Questions.getAnswer());
                        if (rbsVal < fbsVal) {
                            isValidData = false;
                            showToastMessage(getString(R.string.rbs_greater_than_fbs));
                        }
                    }
                }
            }
        }
        return isValidData;
    }

    /**
     * Posts jsonNCDSubmitReq behind a progress dialog, to the create endpoint or, when isUpdate is
     * set, to the update endpoint filtered by updateId. A network failure only closes the dialog
     * and shows a toast; nothing is saved locally and the patient is not updated.
     */
    private void submitAnswers(final String updateId, final boolean isUpdate) {
        progressDialog = new ProgressDialog(FormActivity.this);
        progressDialog.setMessage(getString(R.string.submittingAnswers));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        // The body is the whole jsonNCDSubmitReq as saveNext left it.
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonNCDSubmitReq.toString());
        String apiToHit = "https://203.0.113.10:3008/api/NCDFormInputDetails";
        if (isUpdate) {
            apiToHit = "https://203.0.113.10:3008/api/NCDFormInputDetails/update?[where][id]=" + updateId;
        }

        Request request = APIClient.getPostRequest(FormActivity.this, apiToHit, body);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        if (!response.isSuccessful() && response.networkResponse() != null) {
                            //API call is failed on the server
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int responseCode = response.networkResponse().code();
                                    showToastMessage("responseCode:" + responseCode);
                                }
                            });
                        }
                        String responseBody = response.body().string();
                        if (Utility.isValidString(responseBody)) {
                            isPatientSuspect();
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // optInt gives 0 when count is absent. A positive count with isUpdate
                            // saves the sent request under updateId; a zero count saves the
                            // response body itself as the record; a positive count without
                            // isUpdate saves nothing locally.
                            int count = jsonObject.optInt("count");
                            if (count > 0) {
                                if (isUpdate) {
                                    if (Utility.isValidString(updateId)) {
                                        jsonNCDSubmitReq.put("id", updateId);
                                        RealmController realmController = new RealmController();
                                        realmController.saveFormNCDInputResponse(jsonNCDSubmitReq.toString(), isUpdate);
                                    }
                                }
                            } else {
                                RealmController realmController = new RealmController();
                                realmController.saveFormNCDInputResponse(responseBody, isUpdate);
                            }
                        }
                        // updatePatient touches Realm and views, so it is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updatePatient(updateId);
                            }
                        });
                    } else {
                        // On an unsuccessful reply the request JSON is shown in a toast and the
                        // patient is not updated.
                        response.close();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonNCDSubmitReq != null) {
                                    showToastMessage(jsonNCDSubmitReq.toString());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonNCDSubmitReq != null) {
                                showToastMessage(jsonNCDSubmitReq.toString());
                            }
                        }
                    });
                    Utility.catchException(e);
                }
            }
        });
    }

    /**
     * Sends the serialized patient after Utility.removeFields and Utility.formatDateRequest; if
     * that processing throws, the object built so far is sent. updateId here is the patient id:
     * when present it selects the update endpoint, otherwise the create one. On an update, a
     * positive count stores the sent fields through RealmController, and each callback path ends
     * in dismissProgress.
     */
    private void updatePatientServer(final String updateId, String jsonString, final String ansFormId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(jsonString);
            jsonObject = Utility.removeFields(jsonObject);
            jsonObject = Utility.formatDateRequest(FormActivity.this, jsonObject);
        } catch (Exception e) {
            Utility.catchException(e);
        }
        final JSONObject finalJsonObject = jsonObject;
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        if (okHttpClient != null) {
            RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonObject.toString());
            String apiToHit = null;
            if (Utility.isValidString(updateId)) {
                apiToHit = "https://203.0.113.10:3008/api/Patients/update?[where][id]=" + updateId;
            } else {
                apiToHit = "https://203.0.113.10:3008/api/Patients/";
            }
            Request request = APIClient.getPostRequest(FormActivity.this, apiToHit, body);
            if (request != null) {
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response != null && response.isSuccessful()) {
                                String responseStr = response.body().string();
                                if (Utility.isValidString(responseStr)) {
                                    JSONObject jsonObject = new JSONObject(responseStr);
                                    int count = jsonObject.optInt("count");
                                    if ((count > 0) && Utility.isValidString(updateId)) {
                                        finalJsonObject.put("id", updateId);
                                        RealmController realmController = new RealmController();
                                        realmController.saveRegisterationFormSubmit(finalJsonObject.toString(), updateId);
                                    }
                                }
                                dismissProgress();
                            } else {
                                response.close();
                                dismissProgress();
                            }
                        } catch (Exception e) {
                            Utility.catchException(null, e);
                            dismissProgress();
                        }
                    }
                });
            }
        }
    }

    /**
     * Picks the closing message: a suspect on the ASHA form is referred to the ANM, the ANM form
     * always refers to the MO, and every other case, including any MO form, shows save_data_msg.
     * Its button closes the dialog and finishes the activity.
     */
    private void showMessageDialog(Context mContext) {
        String strMessage = getResources().getString(R.string.save_data_msg);
        if (isPatientSuspect()) {
            if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                strMessage = getResources().getString(R.string.please_refer_to_anm);
            } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                strMessage = getResources().getString(R.string.please_refer_to_mo);
            }
        } else {
            if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                strMessage = getResources().getString(R.string.please_refer_to_mo);
            }
        }

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        TextView textView = dialog.findViewById(R.id.text_dialog);
        textView.setText(strMessage);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * True on the ASHA or ANM form when any answer equals Yes, ignoring case; checkbox answers are
     * stored as JSON arrays, so they never match.
     */
    private boolean isPatientSuspect() {
        if (FormEnumId.ASHA_FORM_ID.equalsName(formId) || FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            if (questionsMap != null && questionsMap.size() > 0) {
                for (Map.Entry<String, Questions> entry : questionsMap.entrySet()) {
                    Questions questions = entry.getValue();
                    if ((questions != null) && ("Yes".equalsIgnoreCase(questions.getAnswer()))) {
                        return true;

                    }
                }
            }
        }
        return false;
    }

    /**
     * MO form only. q17 and q18 are skipped; any other answer that is non-empty and not NO or NONE
     * makes the patient suspect. For example, a textbox answer of 120 counts, while an empty
     * textbox does not.
     */
    private boolean isMOPatientSuspect() {
        if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
            if (questionsMap != null && questionsMap.size() > 0) {
                for (Map.Entry<String, Questions> entry : questionsMap.entrySet()) {
                    Questions questions = entry.getValue();
                    if (questions != null) {
                        if (RiskFactorEnum.q17.equalsName(questions.getQuestionId())
                                || RiskFactorEnum.q18.equalsName(questions.getQuestionId())) {

                        } else if (!Utility.isValidString(questions.getAnswer()) || ("NO".equalsIgnoreCase(questions.getAnswer())) || ("NONE".equalsIgnoreCase(questions.getAnswer()))) {
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the patient keys from the intent again and opens the history screen for this form;
     * gender is the value loaded from the patient record.
     */
    public void viewHistory(View view) {
        Intent intent = getIntent();
        String formId = null;
        if (intent != null) {
            uniqueId = intent.getLongExtra("uniqueId", 0);
            aadharId = intent.getStringExtra("aadharId");
            formId = intent.getStringExtra("formId");
        }
        Intent inner = new Intent(this, HealthCardHistoryActivity.class);
        inner.putExtra("formId", formId);
        inner.putExtra("gender", gender);
        inner.putExtra("uniqueId", uniqueId);
        inner.putExtra("aadharId", aadharId);
        startActivity(inner);
    }

    /**
     * Picks the message text by form and suspect status and posts it, with the patient's contact
     * number, to the SMS service; the failure and response callbacks call dismissProgress.
     */
    private void sendSms(String updatedId) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String strMessage = "";
        if (Utility.isValidString(formId)) {
            if (formId.equalsIgnoreCase(FormEnumId.ASHA_FORM_ID.toString())) {
                if (isPatientSuspect()) {
                    strMessage = getResources().getString(R.string.asha_yes_sms);
                } else {
                    strMessage = getResources().getString(R.string.asha_no_sms);
                }
            } else if (formId.equalsIgnoreCase(FormEnumId.ANM_FORM_ID.toString())) {
                if (isPatientSuspect()) {
                    strMessage = getResources().getString(R.string.anm_yes_sms);
                } else {
                    strMessage = getResources().getString(R.string.anm_yes_sms);
                }
            } else if (formId.equalsIgnoreCase(FormEnumId.MO_FORM_ID.toString())) {
                strMessage = getResources().getString(R.string.mo_sms);

            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", strMessage);
            jsonObject.put("mobileNumber", contact);
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonObject.toString());
        String apiToHit = " https://203.0.113.10:8082/HealthCardSMSAPI/REST/SmsService/sendSMS";
        Request request = APIClient.getPostRequest(FormActivity.this, apiToHit, body);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        response.body().string();
                        dismissProgress();
                    } else {
                        dismissProgress();
                    }
                } catch (Exception e) {
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * Closes a progress dialog that is still open so its window is not left attached to the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
