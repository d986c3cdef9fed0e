package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): there is
 * no Firebase project to fetch from, so it holds the values that a caller sets and nothing else. A key
 * that was never set reads as 0, as in Firebase, so no newer app version is named unless one is set.
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Replaces the values that the app reads. */
    public void setDefaults(Map<String, Object> defaults) {
        values.clear();
        values.putAll(defaults);
    }

    public long getLong(String key) {
        Object value = values.get(key);
        return value == null ? 0 : Long.parseLong(String.valueOf(value));
    }
}
