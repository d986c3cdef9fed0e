/*
 * Keeps the static entry points of Realm's generated proxy for this model, each handing its work
 * to ProxyHelper with the model class, with update false for insert and true for insertOrUpdate.
 * No getter or setter is overridden, so instances act as the plain model, unlike Realm's generated
 * proxy, which maps them to the stored row.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmPatient;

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
 * RealmPatient. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmPatientRealmProxy extends RealmPatient implements RealmObjectProxy {

    static final class RealmPatientColumnInfo extends ColumnInfo {
        RealmPatientColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmPatient");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmPatient.class);
    }

    public static RealmPatientColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPatientColumnInfo(schemaInfo);
    }

    /**
     * Ignores flags, which Realm's generated copyOrUpdate passes on for the copy or update.
     */
    public static RealmPatient copyOrUpdate(Realm realm, RealmPatientColumnInfo columnInfo, RealmPatient object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmPatient object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmPatient.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmPatient.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmPatient object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmPatient.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmPatient.class, objects, true, cache);
    }

    public static RealmPatient createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmPatient.class, json, update);
    }

    public static RealmPatient createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmPatient.class, reader);
    }

    public static RealmPatient createDetachedCopy(RealmPatient realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
