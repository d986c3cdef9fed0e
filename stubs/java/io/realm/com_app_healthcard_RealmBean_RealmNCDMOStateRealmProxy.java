/*
 * Holds only the static entry points of Realm's generated proxy for this model, each forwarding to
 * ProxyHelper with the model class, with the update flag false for insert and true for
 * insertOrUpdate. Getters and setters are inherited unchanged, so instances hold plain fields, not
 * the stored row that Realm's generated proxy reads and writes.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmNCDMOState;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the Realm stand-in (see Realm): what Realm's annotation processor would generate for
 * RealmNCDMOState. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy extends RealmNCDMOState implements RealmObjectProxy {

    static final class RealmNCDMOStateColumnInfo extends ColumnInfo {
        RealmNCDMOStateColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmNCDMOState");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmNCDMOState.class);
    }

    public static RealmNCDMOStateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNCDMOStateColumnInfo(schemaInfo);
    }

    /**
     * Ignores the flags argument, whereas Realm's generated copyOrUpdate uses its import flags
     * when copying or updating.
     */
    public static RealmNCDMOState copyOrUpdate(Realm realm, RealmNCDMOStateColumnInfo columnInfo, RealmNCDMOState object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmNCDMOState object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMOState.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMOState.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmNCDMOState object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMOState.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMOState.class, objects, true, cache);
    }

    public static RealmNCDMOState createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmNCDMOState.class, json, update);
    }

    public static RealmNCDMOState createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmNCDMOState.class, reader);
    }

    public static RealmNCDMOState createDetachedCopy(RealmNCDMOState realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
