package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict;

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
 * RealmReportRiskFactorDistrict. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy extends RealmReportRiskFactorDistrict implements RealmObjectProxy {

    static final class RealmReportRiskFactorDistrictColumnInfo extends ColumnInfo {
        RealmReportRiskFactorDistrictColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmReportRiskFactorDistrict");
        }
    }

    /**
     * A new schema info is made from the model class on each call in this stub, while the
     * generated Realm proxy returns a single static instance built from its fields.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmReportRiskFactorDistrict.class);
    }

    public static RealmReportRiskFactorDistrictColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmReportRiskFactorDistrictColumnInfo(schemaInfo);
    }

    /**
     * ProxyHelper never receives the flags set, so import flags do nothing in this stub, unlike
     * the generated Realm proxy, which applies them when it copies or updates the object.
     */
    public static RealmReportRiskFactorDistrict copyOrUpdate(Realm realm, RealmReportRiskFactorDistrictColumnInfo columnInfo, RealmReportRiskFactorDistrict object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmReportRiskFactorDistrict object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportRiskFactorDistrict.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportRiskFactorDistrict.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmReportRiskFactorDistrict object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportRiskFactorDistrict.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportRiskFactorDistrict.class, objects, true, cache);
    }

    public static RealmReportRiskFactorDistrict createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmReportRiskFactorDistrict.class, json, update);
    }

    public static RealmReportRiskFactorDistrict createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmReportRiskFactorDistrict.class, reader);
    }

    public static RealmReportRiskFactorDistrict createDetachedCopy(RealmReportRiskFactorDistrict realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
