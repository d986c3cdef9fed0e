package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmReportRiskFactorBlock;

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
 * RealmReportRiskFactorBlock. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy extends RealmReportRiskFactorBlock implements RealmObjectProxy {

    static final class RealmReportRiskFactorBlockColumnInfo extends ColumnInfo {
        RealmReportRiskFactorBlockColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmReportRiskFactorBlock");
        }
    }

    /**
     * This stub constructs a fresh schema info from the model class on every call, whereas the
     * generated Realm proxy hands back one static instance built from its declared fields.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmReportRiskFactorBlock.class);
    }

    public static RealmReportRiskFactorBlockColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmReportRiskFactorBlockColumnInfo(schemaInfo);
    }

    /**
     * The flags argument is dropped before the call to ProxyHelper, so import flags change nothing
     * in this stub, unlike the generated Realm proxy, which applies them during the copy or
     * update.
     */
    public static RealmReportRiskFactorBlock copyOrUpdate(Realm realm, RealmReportRiskFactorBlockColumnInfo columnInfo, RealmReportRiskFactorBlock object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmReportRiskFactorBlock object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportRiskFactorBlock.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportRiskFactorBlock.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmReportRiskFactorBlock object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportRiskFactorBlock.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportRiskFactorBlock.class, objects, true, cache);
    }

    public static RealmReportRiskFactorBlock createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmReportRiskFactorBlock.class, json, update);
    }

    public static RealmReportRiskFactorBlock createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmReportRiskFactorBlock.class, reader);
    }

    public static RealmReportRiskFactorBlock createDetachedCopy(RealmReportRiskFactorBlock realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
