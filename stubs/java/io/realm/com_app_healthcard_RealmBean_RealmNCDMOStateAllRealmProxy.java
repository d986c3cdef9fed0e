/*
 * Keeps only the static entry points of the proxy Realm generates for this model, and each one
 * forwards to ProxyHelper with the model class; insert passes false and insertOrUpdate passes true
 * as the update flag. No field accessors are overridden here, so an instance uses the model's own
 * fields, unlike Realm's generated proxy, which maps them to the stored row.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmNCDMOStateAll;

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
 * RealmNCDMOStateAll. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy extends RealmNCDMOStateAll implements RealmObjectProxy {

    static final class RealmNCDMOStateAllColumnInfo extends ColumnInfo {
        RealmNCDMOStateAllColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmNCDMOStateAll");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmNCDMOStateAll.class);
    }

    public static RealmNCDMOStateAllColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNCDMOStateAllColumnInfo(schemaInfo);
    }

    /**
     * The flags set is dropped here, while Realm's generated copyOrUpdate hands its import flags
     * on to the copy or update.
     */
    public static RealmNCDMOStateAll copyOrUpdate(Realm realm, RealmNCDMOStateAllColumnInfo columnInfo, RealmNCDMOStateAll object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmNCDMOStateAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMOStateAll.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMOStateAll.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmNCDMOStateAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMOStateAll.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMOStateAll.class, objects, true, cache);
    }

    public static RealmNCDMOStateAll createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmNCDMOStateAll.class, json, update);
    }

    public static RealmNCDMOStateAll createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmNCDMOStateAll.class, reader);
    }

    public static RealmNCDMOStateAll createDetachedCopy(RealmNCDMOStateAll realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
