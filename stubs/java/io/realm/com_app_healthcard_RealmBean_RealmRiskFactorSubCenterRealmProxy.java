/*
 * Drops flags, so import flags have no effect here, unlike Realm, which applies them when copying.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmRiskFactorSubCenter;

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
 * RealmRiskFactorSubCenter. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy extends RealmRiskFactorSubCenter implements RealmObjectProxy {

    static final class RealmRiskFactorSubCenterColumnInfo extends ColumnInfo {
        RealmRiskFactorSubCenterColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmRiskFactorSubCenter");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Each call builds a new schema by reflection over the model's declared fields, while
        // Realm's generated proxy returns one schema built once from a fixed property list.
        return new OsObjectSchemaInfo(RealmRiskFactorSubCenter.class);
    }

    public static RealmRiskFactorSubCenterColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmRiskFactorSubCenterColumnInfo(schemaInfo);
    }

    public static RealmRiskFactorSubCenter copyOrUpdate(Realm realm, RealmRiskFactorSubCenterColumnInfo columnInfo, RealmRiskFactorSubCenter object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The flags argument is not passed on, so import flags have no effect here, unlike Realm,
        // which applies them when copying.
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmRiskFactorSubCenter object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorSubCenter.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorSubCenter.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmRiskFactorSubCenter object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorSubCenter.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorSubCenter.class, objects, true, cache);
    }

    public static RealmRiskFactorSubCenter createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmRiskFactorSubCenter.class, json, update);
    }

    public static RealmRiskFactorSubCenter createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmRiskFactorSubCenter.class, reader);
    }

    public static RealmRiskFactorSubCenter createDetachedCopy(RealmRiskFactorSubCenter realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
