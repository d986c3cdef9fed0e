/*
 * Exposes the static entry points of Realm's generated proxy for this model, each forwarding to
 * ProxyHelper along with the model class; insert passes false and insertOrUpdate passes true for
 * update. No field accessor is overridden here, so an instance reads and writes the model's own
 * fields, while Realm's generated proxy works on the stored row.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmReportFollowupBlock;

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
 * RealmReportFollowupBlock. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy extends RealmReportFollowupBlock implements RealmObjectProxy {

    static final class RealmReportFollowupBlockColumnInfo extends ColumnInfo {
        RealmReportFollowupBlockColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmReportFollowupBlock");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmReportFollowupBlock.class);
    }

    public static RealmReportFollowupBlockColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmReportFollowupBlockColumnInfo(schemaInfo);
    }

    /**
     * Drops the flags set before calling ProxyHelper, whereas Realm's generated copyOrUpdate
     * carries its import flags into the copy or update.
     */
    public static RealmReportFollowupBlock copyOrUpdate(Realm realm, RealmReportFollowupBlockColumnInfo columnInfo, RealmReportFollowupBlock object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmReportFollowupBlock object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportFollowupBlock.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportFollowupBlock.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmReportFollowupBlock object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportFollowupBlock.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportFollowupBlock.class, objects, true, cache);
    }

    public static RealmReportFollowupBlock createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmReportFollowupBlock.class, json, update);
    }

    public static RealmReportFollowupBlock createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmReportFollowupBlock.class, reader);
    }

    public static RealmReportFollowupBlock createDetachedCopy(RealmReportFollowupBlock realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
