/*
 * Retains only the static entry points of Realm's generated proxy for this model, all forwarding
 * to ProxyHelper with the model class; the update flag is false for insert and true for
 * insertOrUpdate. With no field accessors overridden, an instance uses the model's own fields,
 * while Realm's generated proxy maps them to the stored row.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmQuestions;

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
 * RealmQuestions. Its instances are the stored objects; its static members, which the mediator calls,
 * hand their work to ProxyHelper.
 */
public class com_app_healthcard_RealmBean_RealmQuestionsRealmProxy extends RealmQuestions implements RealmObjectProxy {

    static final class RealmQuestionsColumnInfo extends ColumnInfo {
        RealmQuestionsColumnInfo(OsSchemaInfo schemaInfo) {
            super(schemaInfo, "RealmQuestions");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(RealmQuestions.class);
    }

    public static RealmQuestionsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmQuestionsColumnInfo(schemaInfo);
    }

    /**
     * The flags argument goes unused, unlike Realm's generated copyOrUpdate, which applies these
     * import flags.
     */
    public static RealmQuestions copyOrUpdate(Realm realm, RealmQuestionsColumnInfo columnInfo, RealmQuestions object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ProxyHelper.copyOrUpdate(realm, columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmQuestions object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmQuestions.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmQuestions.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, RealmQuestions object, Map<RealmModel, Long> cache) {
        return ProxyHelper.insert(realm, RealmQuestions.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, RealmQuestions.class, objects, true, cache);
    }

    public static RealmQuestions createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, RealmQuestions.class, json, update);
    }

    public static RealmQuestions createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, RealmQuestions.class, reader);
    }

    public static RealmQuestions createDetachedCopy(RealmQuestions realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
