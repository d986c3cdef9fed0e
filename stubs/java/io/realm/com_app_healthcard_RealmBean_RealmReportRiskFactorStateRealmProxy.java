package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmReportRiskFactorState;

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
 * RealmReportRiskFactorState. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy extends RealmReportRiskFactorState implements RealmObjectProxy {

    static final class RealmReportRiskFactorStateColumnInfo extends ColumnInfo {
        RealmReportRiskFactorStateColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmReportRiskFactorState");
        }
    }

    /**
     * Every call here builds a new schema info from the model class, whereas the generated Realm
     * proxy returns one static instance assembled from its declared fields.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmReportRiskFactorState.class);
    }

    public static RealmReportRiskFactorStateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmReportRiskFactorStateColumnInfo(schemaInfo);
    }

    /**
     * The flags argument goes no further than this method, so import flags have no effect in this
     * stub, unlike the generated Realm proxy, which applies them while copying or updating.
     */
    public static RealmReportRiskFactorState copyOrUpdate(Realm realm, RealmReportRiskFactorStateColumnInfo columnInfo, RealmReportRiskFactorState object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmReportRiskFactorState object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportRiskFactorState.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportRiskFactorState.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmReportRiskFactorState object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportRiskFactorState.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportRiskFactorState.class, objects, true, cache);
    }

    public static RealmReportRiskFactorState createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmReportRiskFactorState.class, json, update);
    }

    public static RealmReportRiskFactorState createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmReportRiskFactorState.class, reader);
    }

    public static RealmReportRiskFactorState createDetachedCopy(RealmReportRiskFactorState realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
