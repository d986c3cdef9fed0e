package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmRiskFactorStateAll;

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
 * RealmRiskFactorStateAll. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy extends RealmRiskFactorStateAll implements RealmObjectProxy {

    static final class RealmRiskFactorStateAllColumnInfo extends ColumnInfo {
        RealmRiskFactorStateAllColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmRiskFactorStateAll");
        }
    }

    /**
     * Every call builds a new schema info from the model class in this stub, whereas the generated
     * Realm proxy returns one static instance built once from its fields.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmRiskFactorStateAll.class);
    }

    public static RealmRiskFactorStateAllColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmRiskFactorStateAllColumnInfo(schemaInfo);
    }

    /**
     * Because the flags set is never handed to ProxyHelper, import flags do nothing in this stub,
     * unlike the generated Realm proxy, which applies them when it copies or updates.
     */
    public static RealmRiskFactorStateAll copyOrUpdate(Realm realm, RealmRiskFactorStateAllColumnInfo columnInfo, RealmRiskFactorStateAll object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmRiskFactorStateAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorStateAll.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorStateAll.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmRiskFactorStateAll object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorStateAll.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorStateAll.class, objects, true, cache);
    }

    public static RealmRiskFactorStateAll createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmRiskFactorStateAll.class, json, update);
    }

    public static RealmRiskFactorStateAll createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmRiskFactorStateAll.class, reader);
    }

    public static RealmRiskFactorStateAll createDetachedCopy(RealmRiskFactorStateAll realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
