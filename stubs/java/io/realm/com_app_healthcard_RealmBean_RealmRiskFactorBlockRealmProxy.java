package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmRiskFactorBlock;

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
 * RealmRiskFactorBlock. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy extends RealmRiskFactorBlock implements RealmObjectProxy {

    static final class RealmRiskFactorBlockColumnInfo extends ColumnInfo {
        RealmRiskFactorBlockColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmRiskFactorBlock");
        }
    }

    /**
     * A new schema info is created from the model class on every call here, unlike the generated
     * Realm proxy, which returns one static instance built from its fields.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmRiskFactorBlock.class);
    }

    public static RealmRiskFactorBlockColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmRiskFactorBlockColumnInfo(schemaInfo);
    }

    /**
     * The flags set stops here and never reaches ProxyHelper, so import flags do nothing in this
     * stub, unlike the generated Realm proxy, which applies them when copying or updating.
     */
    public static RealmRiskFactorBlock copyOrUpdate(Realm realm, RealmRiskFactorBlockColumnInfo columnInfo, RealmRiskFactorBlock object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmRiskFactorBlock object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorBlock.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorBlock.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmRiskFactorBlock object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmRiskFactorBlock.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmRiskFactorBlock.class, objects, true, cache);
    }

    public static RealmRiskFactorBlock createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmRiskFactorBlock.class, json, update);
    }

    public static RealmRiskFactorBlock createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmRiskFactorBlock.class, reader);
    }

    public static RealmRiskFactorBlock createDetachedCopy(RealmRiskFactorBlock realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
