/*
 * The insert and insertOrUpdate overloads for RealmFormSection differ only in the flag they pass
 * to ProxyHelper.insert, false or true, for a single object and for an iterator alike.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmFormSection;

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
 * RealmFormSection. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmFormSectionRealmProxy extends RealmFormSection implements RealmObjectProxy {

    static final class RealmFormSectionColumnInfo extends ColumnInfo {
        RealmFormSectionColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmFormSection");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmFormSection.class);
    }

    public static RealmFormSectionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmFormSectionColumnInfo(schemaInfo);
    }

    /**
     * The flags argument is dropped here, unlike Realm's generated proxy, which hands the import
     * flags on to its copy or update step.
     */
    public static RealmFormSection copyOrUpdate(Realm realm, RealmFormSectionColumnInfo columnInfo, RealmFormSection object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmFormSection object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmFormSection.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmFormSection.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmFormSection object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmFormSection.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmFormSection.class, objects, true, cache);
    }

    public static RealmFormSection createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmFormSection.class, json, update);
    }

    public static RealmFormSection createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmFormSection.class, reader);
    }

    public static RealmFormSection createDetachedCopy(RealmFormSection realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
