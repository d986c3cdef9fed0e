package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmReportFollowupSubCenter;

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
 * RealmReportFollowupSubCenter. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy extends RealmReportFollowupSubCenter implements RealmObjectProxy {

    static final class RealmReportFollowupSubCenterColumnInfo extends ColumnInfo {
        RealmReportFollowupSubCenterColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmReportFollowupSubCenter");
        }
    }

    /**
     * Each call builds a new schema info from the model class here, while the generated Realm
     * proxy returns one static instance built once from its listed fields.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmReportFollowupSubCenter.class);
    }

    public static RealmReportFollowupSubCenterColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmReportFollowupSubCenterColumnInfo(schemaInfo);
    }

    /**
     * The flags set is never passed on to ProxyHelper, so import flags have no effect in this
     * stub, unlike the generated Realm proxy, which applies them while copying or updating.
     */
    public static RealmReportFollowupSubCenter copyOrUpdate(Realm realm, RealmReportFollowupSubCenterColumnInfo columnInfo, RealmReportFollowupSubCenter object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmReportFollowupSubCenter object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportFollowupSubCenter.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportFollowupSubCenter.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmReportFollowupSubCenter object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportFollowupSubCenter.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportFollowupSubCenter.class, objects, true, cache);
    }

    public static RealmReportFollowupSubCenter createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmReportFollowupSubCenter.class, json, update);
    }

    public static RealmReportFollowupSubCenter createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmReportFollowupSubCenter.class, reader);
    }

    public static RealmReportFollowupSubCenter createDetachedCopy(RealmReportFollowupSubCenter realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
