package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Realm Java (io.realm:realm-android-library): the served library keeps its database
 * core in Android device libraries, which cannot load on the JVM under Robolectric. This is a small
 * in-memory object store with the members that the app calls. Objects live for the process and
 * Realm.init starts it empty. Every copy, JSON import and detached copy goes through the
 * configuration's schema mediator (the app's DefaultRealmModuleMediator) to the per-model proxies,
 * whose instances are the stored objects. One write transaction runs at a time, across threads.
 */
public class Realm extends BaseRealm {
    private static final Map<Class<? extends RealmModel>, List<RealmModel>> store = new HashMap<>();
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static RealmConfiguration defaultConfiguration;

    final RealmConfiguration configuration;
    private boolean closed;
    private Map<Class<? extends RealmModel>, List<RealmModel>> savedLists;
    private Map<RealmModel, Object[]> savedValues;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        synchronized (store) {
            store.clear();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        // Each call gives a new Realm here, where Realm keeps one reference-counted instance per
        // thread and configuration.
        return new Realm(defaultConfiguration);
    }

    RealmSchema getSchema() {
        return configuration.schema;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, rows(clazz));
    }

    public void beginTransaction() {
        // A second call on the same thread relocks and retakes the snapshot here, where Realm
        // throws IllegalStateException for a nested transaction.
        writeLock.lock();
        savedLists = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        synchronized (store) {
            for (Map.Entry<Class<? extends RealmModel>, List<RealmModel>> entry : store.entrySet()) {
                savedLists.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                Field[] fields = fields(entry.getKey());
                for (RealmModel object : entry.getValue()) {
                    Object[] values = new Object[fields.length];
                    for (int i = 0; i < fields.length; i++) {
                        values[i] = ProxyHelper.get(fields[i], object);
                    }
                    savedValues.put(object, values);
                }
            }
        }
    }

    public void commitTransaction() {
        endTransaction();
    }

    /** Puts every list and every field of the stored objects back as they were at beginTransaction. */
    public void cancelTransaction() {
        requireTransaction();
        synchronized (store) {
            store.clear();
            store.putAll(savedLists);
            for (Map.Entry<Class<? extends RealmModel>, List<RealmModel>> entry : savedLists.entrySet()) {
                Field[] fields = fields(entry.getKey());
                for (RealmModel object : entry.getValue()) {
                    Object[] values = savedValues.get(object);
                    for (int i = 0; i < fields.length; i++) {
                        ProxyHelper.set(fields[i], object, values[i]);
                    }
                }
            }
        }
        endTransaction();
    }

    private void requireTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Not in a write transaction.");
        }
    }

    private Field[] fields(Class<? extends RealmModel> clazz) {
        return columnInfo(clazz).getFields().values().toArray(new Field[0]);
    }

    private void endTransaction() {
        requireTransaction();
        savedLists = null;
        savedValues = null;
        writeLock.unlock();
    }

    public boolean isInTransaction() {
        return savedLists != null;
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        try {
            // Neither an open write transaction nor a primary key on the model is required here.
            // Realm throws IllegalStateException without the first and IllegalArgumentException
            // without the second.
            return configuration.mediator.createOrUpdateUsingJsonObject(clazz, this, json, true);
        } catch (JSONException e) {
            // Here and in the JSON methods below, bad JSON gives IllegalArgumentException, where
            // Realm throws RealmException.
            throw new IllegalArgumentException("Could not map Json", e);
        }
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        try {
            return createOrUpdateObjectFromJson(clazz, new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create Json object from string", e);
        }
    }

    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, JSONArray json) {
        createAll(clazz, json, false);
    }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        try {
            createAll(clazz, new JSONArray(json), true);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON array from string", e);
        }
    }

    private <E extends RealmModel> void createAll(Class<E> clazz, JSONArray json, boolean update) {
        try {
            for (int i = 0; i < json.length(); i++) {
                configuration.mediator.createOrUpdateUsingJsonObject(clazz, this, json.getJSONObject(i), update);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map Json", e);
        }
    }

    /**
     * Neither delete nor deleteAll checks for a write transaction, where Realm throws
     * IllegalStateException when none is open.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (store) {
            store.remove(clazz);
        }
    }

    public void deleteAll() {
        synchronized (store) {
            store.clear();
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        // Any object is copied here, even one that no Realm holds, where Realm throws
        // IllegalArgumentException for an unmanaged object.
        return configuration.mediator.createDetachedCopy(realmObject, Integer.MAX_VALUE, new HashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(configuration.mediator.createDetachedCopy(object, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    /** Ends a write transaction left open, as closing a real Realm does. */
    public void close() {
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    ColumnInfo columnInfo(Class<? extends RealmModel> clazz) {
        return getSchema().getColumnInfo(clazz);
    }

    /** A snapshot of the stored objects of one model, in insertion order. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> rows(Class<E> clazz) {
        synchronized (store) {
            List<RealmModel> rows = store.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) rows);
        }
    }

    /** The first stored object of the model that matches, searched in place rather than in a snapshot. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E find(Class<E> clazz, Predicate<E> match) {
        synchronized (store) {
            for (RealmModel object : store.getOrDefault(clazz, Collections.emptyList())) {
                if (match.test((E) object)) {
                    return (E) object;
                }
            }
        }
        return null;
    }

    /** A new proxy of the model, made by the mediator, not yet stored. */
    <E extends RealmModel> E newObject(ColumnInfo columnInfo, Class<E> clazz) {
        return configuration.mediator.newInstance(clazz, this, null, columnInfo, false, Collections.emptyList());
    }

    boolean remove(Class<? extends RealmModel> clazz, List<? extends RealmModel> objects) {
        synchronized (store) {
            List<RealmModel> rows = store.get(clazz);
            return rows != null && rows.removeAll(objects);
        }
    }

    void add(Class<? extends RealmModel> clazz, RealmModel object) {
        synchronized (store) {
            store.computeIfAbsent(clazz, key -> new ArrayList<>()).add(object);
        }
    }
}
