package com.app.healthcard.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.bean.ReportRow;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.LanguageEnum;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import io.realm.Realm;
import io.realm.RealmQuery;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Workbook;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers that the screens share.
 */
public class Utility {

    private static final String TAG = Constants.APP_NAME;
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * @return true when the text holds something other than blanks or the word "null"
     */
    public static boolean isValidString(String str) {
        return str != null && !str.trim().isEmpty() && !"null".equalsIgnoreCase(str.trim());
    }

    public static void catchException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void catchException(Context context, Exception e) {
        catchException(e);
    }

    /**
     * Briefly fades a tapped view in, as feedback for the tap.
     */
    public static void animateView(View view) {
        AlphaAnimation animation = new AlphaAnimation(0.4f, 1f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showToastMessage(Context context, String strMsg) {
        Toast.makeText(context, strMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the app language (a {@link LanguageEnum} name) and applies it.
     */
    public static void saveLanguage(Context context, String language) {
        SharedPreference.saveValue(context, Constants.LANGUAGE, language);
        setLocale(context, language);
    }

    /**
     * Makes the context's texts follow the language: Hindi, or else English.
     */
    public static void setLocale(Context context, String language) {
        Locale locale = LanguageEnum.hindi.toString().equalsIgnoreCase(language) ? new Locale("hi") : Locale.ENGLISH;
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Starts the analytics of the process; the application calls it once.
     */
    public static void initFirebaseAnalytics(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Logs a screen or a tap to analytics.
     */
    public static void firebaseLogEvent(String id, String name, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * @return the text with its first letter in upper case
     */
    public static String capitalize(String str) {
        return str.isEmpty() ? str : Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * Writes a field's label followed by an asterisk: blue, or red when the field is in error.
     */
    public static void setTextView(String label, TextView textView, boolean isError) {
        textView.setText(Html.fromHtml(label + (isError ? Constants.ASTERIK_SIGN_ERROR : Constants.ASTERIK_SIGN)));
    }

    /** @return true when the field holds something other than blanks */
    public static boolean validateEditText(EditText editText) {
        return !editText.getText().toString().trim().isEmpty();
    }

    /**
     * Limits a field to maxLength characters; a {@link Constants#STRING} field also takes only letters, with
     * digits and spaces as allowed.
     */
    public static void setEditFilter(EditText editText, int maxLength, String inputType, final boolean allowDigits, final boolean allowSpace) {
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        if (!Constants.STRING.equals(inputType)) {
            editText.setFilters(new InputFilter[]{lengthFilter});
            return;
        }
        InputFilter textFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    if (Character.isLetter(c) || type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
                            || (allowDigits && Character.isDigit(c)) || (allowSpace && c == ' ')) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        };
        editText.setFilters(new InputFilter[]{lengthFilter, textFilter});
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** @return the value rounded half up to the number of decimal places */
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** @return now, in the server's ISO-8601 form */
    public static String getTodaysDate() {
        return isoFormat().format(new Date());
    }

    /** Keeps the time of the last completed download of the forms' records. */
    public static void saveFormLastSyncDate(Context context) {
        SharedPreference.saveValue(context, Constants.FORM_LAST_SYNC_DATE, getTodaysDate());
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat(Constants.ISO_DATE_TIME_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Drops from a record the fields that only the phone keeps, whether it waits for an upload, before it
     * is sent.
     */
    public static JSONObject removeFields(JSONObject record) {
        record.remove(Constants.ISSYNC);
        record.remove(Constants.ISUPDATE);
        return record;
    }

    /**
     * Turns the dates of a record that Gson wrote, in its US date and time form, into the server's
     * ISO-8601 form.
     */
    public static JSONObject formatDateRequest(Context context, JSONObject record) throws JSONException {
        DateFormat gsonFormat = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US);
        for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String value = record.optString(key);
            ParsePosition position = new ParsePosition(0);
            Date date = gsonFormat.parse(value, position);
            if (date != null && position.getIndex() == value.length()) {
                record.put(key, isoFormat().format(date));
            }
        }
        return record;
    }

    /** @return part as a percentage of total, to two decimal places, or 0 when total is 0 */
    public static String calPercentage(long total, long part) {
        return String.valueOf(total == 0 ? 0 : round(part * 100.0 / total, 2));
    }

    /** Sorts report rows by their name. */
    public static final Comparator<ReportRow> RiskFactorNameComparator = new Comparator<ReportRow>() {
        @Override
        public int compare(ReportRow a, ReportRow b) {
            return a.getName().compareToIgnoreCase(b.getName());
        }
    };

    public static final Comparator<ReportRow> NCDReportNameComparator = RiskFactorNameComparator;

    public static final Comparator<ReportRow> FollowupReportNameComparator = RiskFactorNameComparator;

    /**
     * The query of a risk-factor report of the form, grouped by viewData (stateWise, districtWise,
     * blockWise or submitByWise), for the year and age band, in the user's area.
     */
    public static JSONObject getRiskJsonRequest(Context context, String formId, String viewData, int year, String ageType) {
        JSONObject request = getAreaRequest(context);
        try {
            request.put("formId", formId).put("viewData", viewData).put("year", year).put("ageType", ageType);
        } catch (JSONException e) {
            catchException(e);
        }
        return request;
    }

    /** The query of the dashboard's risk-factor totals of the form this year, in the user's area. */
    public static JSONObject getDashboardRiskJsonRequest(Context context, String formId) {
        JSONObject request = getAreaRequest(context);
        try {
            request.put("formId", formId).put("year", Calendar.getInstance().get(Calendar.YEAR));
        } catch (JSONException e) {
            catchException(e);
        }
        return request;
    }

    /** The query of the MO NCD breakup of the MO form's records from fromDate to toDate (yyyy-MM-dd). */
    public static JSONObject getNCDBreakupMORequest(Context context, String fromDate, String toDate, String viewData, String ageType) {
        JSONObject request = getAreaRequest(context);
        try {
            request.put("formId", FormEnumId.MO_FORM_ID.toString()).put("fromDate", fromDate).put("toDate", toDate)
                    .put("viewData", viewData).put("ageType", ageType);
        } catch (JSONException e) {
            catchException(e);
        }
        return request;
    }

    /**
     * The query of the follow-up report of the year's months (0 for January; none for the whole year), grouped
     * by level: State, District, Block or SubCenter.
     */
    public static JSONObject getFollowupJsonRequest(Context context, String level, int year, JSONArray months) {
        JSONObject request = getAreaRequest(context);
        try {
            request.put("formId", FormEnumId.FOLLOWUP_FORM_ID.toString()).put(Constants.FOLLOWUP_TYPE, level)
                    .put("year", year).put("month", months);
        } catch (JSONException e) {
            catchException(e);
        }
        return request;
    }

    /** The user's level and the id of the area it covers: none for Admin, the state for SPO, the district for CMO, else the block. */
    private static JSONObject getAreaRequest(Context context) {
        int level = SharePrefUtil.getUserDesignationLevel(context);
        JSONObject request = new JSONObject();
        try {
            request.put("designationLevel", level);
            if (level == DesignationEnum.SPO.ordinal()) {
                request.put("stateId", SharedPreference.getValue(context, Constants.USER_STATE_ID));
            } else if (level == DesignationEnum.CMO.ordinal()) {
                request.put("districtId", SharedPreference.getValue(context, Constants.USER_DISTRICT_ID));
            } else if (level != DesignationEnum.Admin.ordinal()) {
                request.put("blockId", SharedPreference.getValue(context, Constants.USER_BLOCK_ID));
            }
        } catch (JSONException e) {
            catchException(e);
        }
        return request;
    }

    /** The names of the districts of the state, or of every district, by their ids. */
    public static Map<String, String> getDistrictNames(Realm realm, String stateId) {
        RealmQuery<RealmDistricts> query = realm.where(RealmDistricts.class);
        if (isValidString(stateId)) {
            query.equalTo("stateId", stateId);
        }
        Map<String, String> names = new LinkedHashMap<>();
        for (RealmDistricts district : query.findAll()) {
            names.put(district.getId(), district.getDistrictName());
        }
        return names;
    }

    /** The names of the blocks of the district, or of every block, by their ids. */
    public static Map<String, String> getBlockNames(Realm realm, String districtId) {
        RealmQuery<RealmBlock> query = realm.where(RealmBlock.class);
        if (isValidString(districtId)) {
            query.equalTo("districtId", districtId);
        }
        Map<String, String> names = new LinkedHashMap<>();
        for (RealmBlock block : query.findAll()) {
            names.put(block.getId(), block.getBlockName());
        }
        return names;
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadOnly() {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    /** The file of that name in the folder {@link Constants#DIR_HEALTHCARD} of the shared Documents. */
    public static File getReportFile(String fileName) {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS + Constants.DIR_HEALTHCARD + "/" + fileName);
    }

    /** Writes the workbook to {@link #getReportFile}; false when it cannot be written. */
    public static boolean writeExcelFile(Workbook workbook, String fileName) {
        File file = getReportFile(fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
            return true;
        } catch (IOException e) {
            catchException(e);
            return false;
        }
    }

    /** Writes the chart as the PNG fileName.png to {@link #getReportFile}; false when it cannot be written. */
    public static boolean saveChart(BarChart chart, String fileName) {
        return writePng(chart.getChartBitmap(), fileName);
    }

    public static boolean savePieChart(PieChart chart, String fileName) {
        return writePng(chart.getChartBitmap(), fileName);
    }

    private static boolean writePng(Bitmap bitmap, String fileName) {
        File file = getReportFile(fileName + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            catchException(e);
            return false;
        }
    }

    /** Offers the file to the apps that can send it, with a subject and a text for e-mail. */
    public static void shareFile(Activity activity, File file, String type, String subject, String text) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.sharetitle)));
    }

    /** The report's title: bold and large. */
    public static CellStyle getHeaderCellStyle(Workbook workbook) {
        return getCellStyle(workbook, true, (short) 14);
    }

    /** A column's title: bold. */
    public static CellStyle getColumnHeaderCellStyle(Workbook workbook) {
        return getCellStyle(workbook, true, (short) 11);
    }

    public static CellStyle getContentCellStyle(Workbook workbook) {
        return getCellStyle(workbook, false, (short) 11);
    }

    private static CellStyle getCellStyle(Workbook workbook, boolean bold, short points) {
        Font font = workbook.createFont();
        font.setBold(bold);
        font.setFontHeightInPoints(points);
        CellStyle style = workbook.createCellStyle();
        style.setFont(font);
        style.setWrapText(true);
        return style;
    }
}
