/*
 * The insert and insertOrUpdate overloads for RealmNCDMODistrictAll differ only in the flag they
 * pass to ProxyHelper.insert, false or true, for a single object and for an iterator alike.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmNCDMODistrictAll;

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
 * RealmNCDMODistrictAll. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy extends RealmNCDMODistrictAll implements RealmObjectProxy {

    static final class RealmNCDMODistrictAllColumnInfo extends ColumnInfo {
        RealmNCDMODistrictAllColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmNCDMODistrictAll");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmNCDMODistrictAll.class);
    }

    public static RealmNCDMODistrictAllColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNCDMODistrictAllColumnInfo(schemaInfo);
    }

    /**
     * The flags argument is dropped here, unlike Realm's generated proxy, which hands the import
     * flags on to its copy or update step.
     */
    public static RealmNCDMODistrictAll copyOrUpdate(Realm realm, RealmNCDMODistrictAllColumnInfo columnInfo, RealmNCDMODistrictAll object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmNCDMODistrictAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMODistrictAll.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMODistrictAll.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmNCDMODistrictAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMODistrictAll.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMODistrictAll.class, objects, true, cache);
    }

    public static RealmNCDMODistrictAll createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmNCDMODistrictAll.class, json, update);
    }

    public static RealmNCDMODistrictAll createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmNCDMODistrictAll.class, reader);
    }

    public static RealmNCDMODistrictAll createDetachedCopy(RealmNCDMODistrictAll realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
