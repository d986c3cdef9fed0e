/*
 * Drops flags, so import flags have no effect here, unlike Realm, which applies them when copying.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmVillage;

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
 * RealmVillage. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmVillageRealmProxy extends RealmVillage implements RealmObjectProxy {

    static final class RealmVillageColumnInfo extends ColumnInfo {
        RealmVillageColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmVillage");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Each call builds a new schema by reflection over the model's declared fields, while
        // Realm's generated proxy returns one schema built once from a fixed property list.
        return new OsObjectSchemaInfo(RealmVillage.class);
    }

    public static RealmVillageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmVillageColumnInfo(schemaInfo);
    }

    public static RealmVillage copyOrUpdate(Realm realm, RealmVillageColumnInfo columnInfo, RealmVillage object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The flags argument is not passed on, so import flags have no effect here, unlike Realm,
        // which applies them when copying.
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmVillage object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmVillage.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmVillage.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmVillage object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmVillage.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmVillage.class, objects, true, cache);
    }

    public static RealmVillage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmVillage.class, json, update);
    }

    public static RealmVillage createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmVillage.class, reader);
    }

    public static RealmVillage createDetachedCopy(RealmVillage realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
