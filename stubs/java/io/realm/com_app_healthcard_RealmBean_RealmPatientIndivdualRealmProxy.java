/*
 * Provides the static entry points of Realm's generated proxy for this model, and every one
 * forwards to ProxyHelper with the model class; insert uses false and insertOrUpdate uses true as
 * the update flag. Field accessors are not overridden, so an instance keeps its values in the
 * model's own fields rather than in a stored row, unlike Realm's generated proxy.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmPatientIndivdual;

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
 * RealmPatientIndivdual. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy extends RealmPatientIndivdual implements RealmObjectProxy {

    static final class RealmPatientIndivdualColumnInfo extends ColumnInfo {
        RealmPatientIndivdualColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmPatientIndivdual");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmPatientIndivdual.class);
    }

    public static RealmPatientIndivdualColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPatientIndivdualColumnInfo(schemaInfo);
    }

    /**
     * The flags set is ignored here, while Realm's generated copyOrUpdate applies those import
     * flags to the copy or update.
     */
    public static RealmPatientIndivdual copyOrUpdate(Realm realm, RealmPatientIndivdualColumnInfo columnInfo, RealmPatientIndivdual object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmPatientIndivdual object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmPatientIndivdual.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmPatientIndivdual.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmPatientIndivdual object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmPatientIndivdual.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmPatientIndivdual.class, objects, true, cache);
    }

    public static RealmPatientIndivdual createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmPatientIndivdual.class, json, update);
    }

    public static RealmPatientIndivdual createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmPatientIndivdual.class, reader);
    }

    public static RealmPatientIndivdual createDetachedCopy(RealmPatientIndivdual realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
