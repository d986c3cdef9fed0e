/*
 * The insert and insertOrUpdate overloads for RealmNCDMOBlock differ only in the flag they pass to
 * ProxyHelper.insert, false or true, for a single object and for an iterator alike.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmNCDMOBlock;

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
 * RealmNCDMOBlock. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy extends RealmNCDMOBlock implements RealmObjectProxy {

    static final class RealmNCDMOBlockColumnInfo extends ColumnInfo {
        RealmNCDMOBlockColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmNCDMOBlock");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmNCDMOBlock.class);
    }

    public static RealmNCDMOBlockColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNCDMOBlockColumnInfo(schemaInfo);
    }

    /**
     * The flags argument is dropped here, unlike Realm's generated proxy, which hands the import
     * flags on to its copy or update step.
     */
    public static RealmNCDMOBlock copyOrUpdate(Realm realm, RealmNCDMOBlockColumnInfo columnInfo, RealmNCDMOBlock object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmNCDMOBlock object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMOBlock.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMOBlock.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmNCDMOBlock object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmNCDMOBlock.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmNCDMOBlock.class, objects, true, cache);
    }

    public static RealmNCDMOBlock createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmNCDMOBlock.class, json, update);
    }

    public static RealmNCDMOBlock createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmNCDMOBlock.class, reader);
    }

    public static RealmNCDMOBlock createDetachedCopy(RealmNCDMOBlock realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
