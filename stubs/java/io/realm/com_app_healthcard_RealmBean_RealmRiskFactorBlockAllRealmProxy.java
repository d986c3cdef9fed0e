package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmRiskFactorBlockAll;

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
 * RealmRiskFactorBlockAll. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy extends RealmRiskFactorBlockAll implements RealmObjectProxy {

    static final class RealmRiskFactorBlockAllColumnInfo extends ColumnInfo {
        RealmRiskFactorBlockAllColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmRiskFactorBlockAll");
        }
    }

    /**
     * This stub builds a fresh schema info from the model class each time, while the generated
     * Realm proxy returns one static instance built once from its fields.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmRiskFactorBlockAll.class);
    }

    public static RealmRiskFactorBlockAllColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmRiskFactorBlockAllColumnInfo(schemaInfo);
    }

    /**
     * Import flags are ignored in this stub because the flags set is not forwarded to ProxyHelper,
     * unlike the generated Realm proxy, which applies them during copy or update.
     */
    public static RealmRiskFactorBlockAll copyOrUpdate(Realm realm, RealmRiskFactorBlockAllColumnInfo columnInfo, RealmRiskFactorBlockAll object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmRiskFactorBlockAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorBlockAll.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorBlockAll.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmRiskFactorBlockAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorBlockAll.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorBlockAll.class, objects, true, cache);
    }

    public static RealmRiskFactorBlockAll createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmRiskFactorBlockAll.class, json, update);
    }

    public static RealmRiskFactorBlockAll createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmRiskFactorBlockAll.class, reader);
    }

    public static RealmRiskFactorBlockAll createDetachedCopy(RealmRiskFactorBlockAll realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
