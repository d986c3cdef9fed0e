/*
 * Reduces Realm's generated proxy for this model to its static entry points, which all forward to
 * ProxyHelper together with the model class; insert sends false and insertOrUpdate sends true as
 * the update flag. Because no field accessor is overridden, an instance behaves as the plain
 * model, not as a view of a stored row as in Realm's generated proxy.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmNCDMOSubCenter;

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
 * RealmNCDMOSubCenter. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy extends RealmNCDMOSubCenter implements RealmObjectProxy {

    static final class RealmNCDMOSubCenterColumnInfo extends ColumnInfo {
        RealmNCDMOSubCenterColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmNCDMOSubCenter");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmNCDMOSubCenter.class);
    }

    public static RealmNCDMOSubCenterColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNCDMOSubCenterColumnInfo(schemaInfo);
    }

    /**
     * The flags set never reaches ProxyHelper, unlike Realm's generated copyOrUpdate, which
     * applies those import flags.
     */
    public static RealmNCDMOSubCenter copyOrUpdate(Realm realm, RealmNCDMOSubCenterColumnInfo columnInfo, RealmNCDMOSubCenter object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmNCDMOSubCenter object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMOSubCenter.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMOSubCenter.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmNCDMOSubCenter object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMOSubCenter.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMOSubCenter.class, objects, true, cache);
    }

    public static RealmNCDMOSubCenter createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmNCDMOSubCenter.class, json, update);
    }

    public static RealmNCDMOSubCenter createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmNCDMOSubCenter.class, reader);
    }

    public static RealmNCDMOSubCenter createDetachedCopy(RealmNCDMOSubCenter realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
