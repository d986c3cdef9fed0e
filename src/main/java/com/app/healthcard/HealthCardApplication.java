package com.app.healthcard;

import android.app.Application;

import com.app.healthcard.util.Utility;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Runs once per process: the local database with its default configuration, and the analytics. */
public class HealthCardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        Utility.initFirebaseAnalytics(this);
    }
}
