package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmRiskFactorDistrict;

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
 * RealmRiskFactorDistrict. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy extends RealmRiskFactorDistrict implements RealmObjectProxy {

    static final class RealmRiskFactorDistrictColumnInfo extends ColumnInfo {
        RealmRiskFactorDistrictColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmRiskFactorDistrict");
        }
    }

    /**
     * This stub makes a fresh schema info from the model class per call, while the generated Realm
     * proxy returns one static instance built from its fields.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmRiskFactorDistrict.class);
    }

    public static RealmRiskFactorDistrictColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmRiskFactorDistrictColumnInfo(schemaInfo);
    }

    /**
     * The flags argument is not forwarded, so import flags change nothing in this stub, unlike the
     * generated Realm proxy, which applies them during the copy or update.
     */
    public static RealmRiskFactorDistrict copyOrUpdate(Realm realm, RealmRiskFactorDistrictColumnInfo columnInfo, RealmRiskFactorDistrict object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmRiskFactorDistrict object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorDistrict.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorDistrict.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmRiskFactorDistrict object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorDistrict.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorDistrict.class, objects, true, cache);
    }

    public static RealmRiskFactorDistrict createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmRiskFactorDistrict.class, json, update);
    }

    public static RealmRiskFactorDistrict createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmRiskFactorDistrict.class, reader);
    }

    public static RealmRiskFactorDistrict createDetachedCopy(RealmRiskFactorDistrict realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
