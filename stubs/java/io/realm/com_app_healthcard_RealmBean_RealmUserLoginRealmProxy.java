/*
 * Drops flags, so import flags have no effect here, unlike Realm, which applies them when copying.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmUserLogin;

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
 * RealmUserLogin. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmUserLoginRealmProxy extends RealmUserLogin implements RealmObjectProxy {

    static final class RealmUserLoginColumnInfo extends ColumnInfo {
        RealmUserLoginColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmUserLogin");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Each call builds a new schema by reflection over the model's declared fields, while
        // Realm's generated proxy returns one schema built once from a fixed property list.
        return new OsObjectSchemaInfo(RealmUserLogin.class);
    }

    public static RealmUserLoginColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmUserLoginColumnInfo(schemaInfo);
    }

    public static RealmUserLogin copyOrUpdate(Realm realm, RealmUserLoginColumnInfo columnInfo, RealmUserLogin object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The flags argument is not passed on, so import flags have no effect here, unlike Realm,
        // which applies them when copying.
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmUserLogin object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmUserLogin.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmUserLogin.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmUserLogin object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmUserLogin.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmUserLogin.class, objects, true, cache);
    }

    public static RealmUserLogin createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmUserLogin.class, json, update);
    }

    public static RealmUserLogin createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmUserLogin.class, reader);
    }

    public static RealmUserLogin createDetachedCopy(RealmUserLogin realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
