/*
 * Reduces Realm's generated proxy for this model to its static entry points, each passing the
 * model class to ProxyHelper along with update false for insert and true for insertOrUpdate.
 * Accessors are inherited as they are, so an instance holds plain field values, while Realm's
 * generated proxy reads and writes the stored row for each field.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmReportFollowupDistrict;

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
 * RealmReportFollowupDistrict. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy extends RealmReportFollowupDistrict implements RealmObjectProxy {

    static final class RealmReportFollowupDistrictColumnInfo extends ColumnInfo {
        RealmReportFollowupDistrictColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmReportFollowupDistrict");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmReportFollowupDistrict.class);
    }

    public static RealmReportFollowupDistrictColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmReportFollowupDistrictColumnInfo(schemaInfo);
    }

    /**
     * Ignores the flags argument, whereas Realm's generated copyOrUpdate uses its import flags
     * when it copies or updates the object.
     */
    public static RealmReportFollowupDistrict copyOrUpdate(Realm realm, RealmReportFollowupDistrictColumnInfo columnInfo, RealmReportFollowupDistrict object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmReportFollowupDistrict object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportFollowupDistrict.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportFollowupDistrict.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmReportFollowupDistrict object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmReportFollowupDistrict.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmReportFollowupDistrict.class, objects, true, cache);
    }

    public static RealmReportFollowupDistrict createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmReportFollowupDistrict.class, json, update);
    }

    public static RealmReportFollowupDistrict createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmReportFollowupDistrict.class, reader);
    }

    public static RealmReportFollowupDistrict createDetachedCopy(RealmReportFollowupDistrict realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
