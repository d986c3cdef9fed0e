/*
 * The insert and insertOrUpdate overloads for RealmNCDMOBlockAll differ only in the flag they pass
 * to ProxyHelper.insert, false or true, for a single object and for an iterator alike.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmNCDMOBlockAll;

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
 * RealmNCDMOBlockAll. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy extends RealmNCDMOBlockAll implements RealmObjectProxy {

    static final class RealmNCDMOBlockAllColumnInfo extends ColumnInfo {
        RealmNCDMOBlockAllColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmNCDMOBlockAll");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmNCDMOBlockAll.class);
    }

    public static RealmNCDMOBlockAllColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNCDMOBlockAllColumnInfo(schemaInfo);
    }

    /**
     * The flags argument is dropped here, unlike Realm's generated proxy, which hands the import
     * flags on to its copy or update step.
     */
    public static RealmNCDMOBlockAll copyOrUpdate(Realm realm, RealmNCDMOBlockAllColumnInfo columnInfo, RealmNCDMOBlockAll object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmNCDMOBlockAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMOBlockAll.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMOBlockAll.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmNCDMOBlockAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMOBlockAll.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMOBlockAll.class, objects, true, cache);
    }

    public static RealmNCDMOBlockAll createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmNCDMOBlockAll.class, json, update);
    }

    public static RealmNCDMOBlockAll createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmNCDMOBlockAll.class, reader);
    }

    public static RealmNCDMOBlockAll createDetachedCopy(RealmNCDMOBlockAll realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
