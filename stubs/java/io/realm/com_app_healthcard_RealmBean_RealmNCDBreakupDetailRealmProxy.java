/*
 * The insert and insertOrUpdate overloads for RealmNCDBreakupDetail differ only in the flag they
 * pass to ProxyHelper.insert, false or true, for a single object and for an iterator alike.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmNCDBreakupDetail;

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
 * RealmNCDBreakupDetail. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy extends RealmNCDBreakupDetail implements RealmObjectProxy {

    static final class RealmNCDBreakupDetailColumnInfo extends ColumnInfo {
        RealmNCDBreakupDetailColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmNCDBreakupDetail");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmNCDBreakupDetail.class);
    }

    public static RealmNCDBreakupDetailColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNCDBreakupDetailColumnInfo(schemaInfo);
    }

    /**
     * The flags argument is dropped here, unlike Realm's generated proxy, which hands the import
     * flags on to its copy or update step.
     */
    public static RealmNCDBreakupDetail copyOrUpdate(Realm realm, RealmNCDBreakupDetailColumnInfo columnInfo, RealmNCDBreakupDetail object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmNCDBreakupDetail object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDBreakupDetail.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDBreakupDetail.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmNCDBreakupDetail object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDBreakupDetail.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDBreakupDetail.class, objects, true, cache);
    }

    public static RealmNCDBreakupDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmNCDBreakupDetail.class, json, update);
    }

    public static RealmNCDBreakupDetail createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmNCDBreakupDetail.class, reader);
    }

    public static RealmNCDBreakupDetail createDetachedCopy(RealmNCDBreakupDetail realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
