package com.app.healthcard.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import com.app.healthcard.enums.LanguageEnum;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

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
}
