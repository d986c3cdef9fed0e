package com.app.healthcard;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Runs once per process: the local database with its default configuration. */
public class HealthCardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }
}
