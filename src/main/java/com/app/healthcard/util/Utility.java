package com.app.healthcard.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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

import com.app.healthcard.enums.LanguageEnum;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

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
        SimpleDateFormat format = new SimpleDateFormat(Constants.format, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Drops from a record the fields that only the phone keeps, whether it waits for an upload, before it
     * is sent.
     */
    public static JSONObject removeFields(JSONObject record) {
        record.remove("isSync");
        record.remove("isUpdate");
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
}
