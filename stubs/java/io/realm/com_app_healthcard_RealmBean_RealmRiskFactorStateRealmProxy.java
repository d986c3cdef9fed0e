/*
 * Drops flags, so import flags have no effect here, unlike Realm, which applies them when copying.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmRiskFactorState;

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
 * RealmRiskFactorState. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy extends RealmRiskFactorState implements RealmObjectProxy {

    static final class RealmRiskFactorStateColumnInfo extends ColumnInfo {
        RealmRiskFactorStateColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmRiskFactorState");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Each call builds a new schema by reflection over the model's declared fields, while
        // Realm's generated proxy returns one schema built once from a fixed property list.
        return new OsObjectSchemaInfo(RealmRiskFactorState.class);
    }

    public static RealmRiskFactorStateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmRiskFactorStateColumnInfo(schemaInfo);
    }

    public static RealmRiskFactorState copyOrUpdate(Realm realm, RealmRiskFactorStateColumnInfo columnInfo, RealmRiskFactorState object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The flags argument is not passed on, so import flags have no effect here, unlike Realm,
        // which applies them when copying.
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmRiskFactorState object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorState.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorState.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmRiskFactorState object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorState.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorState.class, objects, true, cache);
    }

    public static RealmRiskFactorState createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmRiskFactorState.class, json, update);
    }

    public static RealmRiskFactorState createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmRiskFactorState.class, reader);
    }

    public static RealmRiskFactorState createDetachedCopy(RealmRiskFactorState realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
