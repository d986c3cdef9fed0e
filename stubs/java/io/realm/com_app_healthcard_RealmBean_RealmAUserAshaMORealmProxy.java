/*
 * Instances keep their values in the fields inherited from RealmAUserAshaMO and override no getter
 * or setter. Realm's generated proxy reads and writes each field through the database row.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmAUserAshaMO;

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
 * RealmAUserAshaMO. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy extends RealmAUserAshaMO implements RealmObjectProxy {

    static final class RealmAUserAshaMOColumnInfo extends ColumnInfo {
        RealmAUserAshaMOColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmAUserAshaMO");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmAUserAshaMO.class);
    }

    public static RealmAUserAshaMOColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmAUserAshaMOColumnInfo(schemaInfo);
    }

    /**
     * The import flags are ignored.
     */
    public static RealmAUserAshaMO copyOrUpdate(Realm realm, RealmAUserAshaMOColumnInfo columnInfo, RealmAUserAshaMO object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmAUserAshaMO object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmAUserAshaMO.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmAUserAshaMO.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmAUserAshaMO object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmAUserAshaMO.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmAUserAshaMO.class, objects, true, cache);
    }

    public static RealmAUserAshaMO createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmAUserAshaMO.class, json, update);
    }

    public static RealmAUserAshaMO createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmAUserAshaMO.class, reader);
    }

    public static RealmAUserAshaMO createDetachedCopy(RealmAUserAshaMO realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
