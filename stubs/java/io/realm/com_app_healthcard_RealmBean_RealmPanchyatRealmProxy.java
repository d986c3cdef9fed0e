/*
 * Only the static entry points of Realm's generated proxy for this model remain, each one
 * forwarding to ProxyHelper with the model class, with update false for insert and true for
 * insertOrUpdate. No accessor is overridden, so instances use the model's plain fields, while
 * Realm's generated proxy maps them to the stored row.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmPanchyat;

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
 * RealmPanchyat. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmPanchyatRealmProxy extends RealmPanchyat implements RealmObjectProxy {

    static final class RealmPanchyatColumnInfo extends ColumnInfo {
        RealmPanchyatColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmPanchyat");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmPanchyat.class);
    }

    public static RealmPanchyatColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPanchyatColumnInfo(schemaInfo);
    }

    /**
     * Drops the flags argument, whereas Realm's generated copyOrUpdate passes its import flags on.
     */
    public static RealmPanchyat copyOrUpdate(Realm realm, RealmPanchyatColumnInfo columnInfo, RealmPanchyat object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmPanchyat object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmPanchyat.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmPanchyat.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmPanchyat object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmPanchyat.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmPanchyat.class, objects, true, cache);
    }

    public static RealmPanchyat createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmPanchyat.class, json, update);
    }

    public static RealmPanchyat createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmPanchyat.class, reader);
    }

    public static RealmPanchyat createDetachedCopy(RealmPanchyat realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
