/*
 * Drops flags, so import flags have no effect here, unlike Realm, which applies them when copying.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmUser;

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
 * RealmUser. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmUserRealmProxy extends RealmUser implements RealmObjectProxy {

    static final class RealmUserColumnInfo extends ColumnInfo {
        RealmUserColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmUser");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Each call builds a new schema by reflection over the model's declared fields, while
        // Realm's generated proxy returns one schema built once from a fixed property list.
        return new OsObjectSchemaInfo(RealmUser.class);
    }

    public static RealmUserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmUserColumnInfo(schemaInfo);
    }

    public static RealmUser copyOrUpdate(Realm realm, RealmUserColumnInfo columnInfo, RealmUser object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The flags argument is not passed on, so import flags have no effect here, unlike Realm,
        // which applies them when copying.
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmUser object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmUser.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmUser.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmUser object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmUser.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmUser.class, objects, true, cache);
    }

    public static RealmUser createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmUser.class, json, update);
    }

    public static RealmUser createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmUser.class, reader);
    }

    public static RealmUser createDetachedCopy(RealmUser realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
