/*
 * Keeps just the static entry points of Realm's generated proxy for this model, and each one
 * forwards to ProxyHelper with the model class, using update false for insert and true for
 * insertOrUpdate. Since no accessor is overridden, instances keep values in the model's own
 * fields, unlike Realm's generated proxy, which backs each field with the stored row.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmReportFollowupState;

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
 * RealmReportFollowupState. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy extends RealmReportFollowupState implements RealmObjectProxy {

    static final class RealmReportFollowupStateColumnInfo extends ColumnInfo {
        RealmReportFollowupStateColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmReportFollowupState");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmReportFollowupState.class);
    }

    public static RealmReportFollowupStateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmReportFollowupStateColumnInfo(schemaInfo);
    }

    /**
     * The flags set is not passed on here, while Realm's generated copyOrUpdate applies its import
     * flags to the copy or update.
     */
    public static RealmReportFollowupState copyOrUpdate(Realm realm, RealmReportFollowupStateColumnInfo columnInfo, RealmReportFollowupState object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmReportFollowupState object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportFollowupState.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportFollowupState.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmReportFollowupState object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportFollowupState.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportFollowupState.class, objects, true, cache);
    }

    public static RealmReportFollowupState createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmReportFollowupState.class, json, update);
    }

    public static RealmReportFollowupState createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmReportFollowupState.class, reader);
    }

    public static RealmReportFollowupState createDetachedCopy(RealmReportFollowupState realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
