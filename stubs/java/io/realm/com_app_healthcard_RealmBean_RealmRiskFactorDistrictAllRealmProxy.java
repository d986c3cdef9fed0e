package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll;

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
 * RealmRiskFactorDistrictAll. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy extends RealmRiskFactorDistrictAll implements RealmObjectProxy {

    static final class RealmRiskFactorDistrictAllColumnInfo extends ColumnInfo {
        RealmRiskFactorDistrictAllColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmRiskFactorDistrictAll");
        }
    }

    /**
     * Each call in this stub constructs a new schema info from the model class, whereas the
     * generated Realm proxy hands back a single static instance built from its declared fields.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmRiskFactorDistrictAll.class);
    }

    public static RealmRiskFactorDistrictAllColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmRiskFactorDistrictAllColumnInfo(schemaInfo);
    }

    /**
     * ProxyHelper is called without the flags set, so import flags have no effect in this stub,
     * unlike the generated Realm proxy, which applies them while copying or updating.
     */
    public static RealmRiskFactorDistrictAll copyOrUpdate(Realm realm, RealmRiskFactorDistrictAllColumnInfo columnInfo, RealmRiskFactorDistrictAll object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmRiskFactorDistrictAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorDistrictAll.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorDistrictAll.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmRiskFactorDistrictAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorDistrictAll.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorDistrictAll.class, objects, true, cache);
    }

    public static RealmRiskFactorDistrictAll createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmRiskFactorDistrictAll.class, json, update);
    }

    public static RealmRiskFactorDistrictAll createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmRiskFactorDistrictAll.class, reader);
    }

    public static RealmRiskFactorDistrictAll createDetachedCopy(RealmRiskFactorDistrictAll realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
