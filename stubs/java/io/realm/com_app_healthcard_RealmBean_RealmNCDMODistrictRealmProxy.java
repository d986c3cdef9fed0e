/*
 * The insert and insertOrUpdate overloads for RealmNCDMODistrict differ only in the flag they pass
 * to ProxyHelper.insert, false or true, for a single object and for an iterator alike.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmNCDMODistrict;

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
 * RealmNCDMODistrict. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy extends RealmNCDMODistrict implements RealmObjectProxy {

    static final class RealmNCDMODistrictColumnInfo extends ColumnInfo {
        RealmNCDMODistrictColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmNCDMODistrict");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmNCDMODistrict.class);
    }

    public static RealmNCDMODistrictColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNCDMODistrictColumnInfo(schemaInfo);
    }

    /**
     * The flags argument is dropped here, unlike Realm's generated proxy, which hands the import
     * flags on to its copy or update step.
     */
    public static RealmNCDMODistrict copyOrUpdate(Realm realm, RealmNCDMODistrictColumnInfo columnInfo, RealmNCDMODistrict object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmNCDMODistrict object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMODistrict.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMODistrict.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmNCDMODistrict object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMODistrict.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMODistrict.class, objects, true, cache);
    }

    public static RealmNCDMODistrict createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmNCDMODistrict.class, json, update);
    }

    public static RealmNCDMODistrict createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmNCDMODistrict.class, reader);
    }

    public static RealmNCDMODistrict createDetachedCopy(RealmNCDMODistrict realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
