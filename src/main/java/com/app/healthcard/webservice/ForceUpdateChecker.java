package com.app.healthcard.webservice;

import android.content.Context;

import com.app.healthcard.BuildConfig;
import com.app.healthcard.util.Constants;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Tells whether a newer version of the app is required: the remote-config value
 * {@link Constants#LATEST_VERSION_CODE} names the latest version code, and anything above
 * {@link BuildConfig#VERSION_CODE} requires an update.
 */
public class ForceUpdateChecker {

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(boolean isUpdateRequired);
    }

    private OnUpdateNeededListener onUpdateNeededListener;

    public static ForceUpdateChecker with(Context context) {
        return new ForceUpdateChecker();
    }

    public ForceUpdateChecker onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
        this.onUpdateNeededListener = onUpdateNeededListener;
        return this;
    }

    public void check() {
        long latestVersionCode = FirebaseRemoteConfig.getInstance().getLong(Constants.LATEST_VERSION_CODE);
        onUpdateNeededListener.onUpdateNeeded(latestVersionCode > BuildConfig.VERSION_CODE);
    }
}
