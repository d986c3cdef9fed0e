/*
 * A duplicate primary key, a missing one and every number read from a stream behave otherwise than
 * in Realm's generated proxies, as noted below.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the Realm stand-in (see Realm): the work that each generated-style proxy
 * (io.realm.com_app_healthcard_RealmBean_*RealmProxy) hands on. Fields are reached by reflection;
 * a JSON key fills the field of the same name.
 */
final class ProxyHelper {

    private ProxyHelper() {
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a copy of the object, or, by primary key, updates the stored one when update is set. */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E copyOrUpdate(Realm realm, ColumnInfo columnInfo, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (E) cache.get(object);
        }
        Class<E> clazz = (Class<E>) columnInfo.getModelClass();
        Field primaryKey = columnInfo.getPrimaryKey();
        E target = primaryKey == null ? null : find(realm, clazz, primaryKey, get(primaryKey, object), update);
        boolean created = target == null;
        if (created) {
            target = realm.newObject(columnInfo, clazz);
        }
        for (Field field : columnInfo.getFields().values()) {
            set(field, target, get(field, object));
        }
        if (created) {
            realm.add(clazz, target);
        }
        cache.put(object, (RealmObjectProxy) target);
        return target;
    }

    /** copyOrUpdate for the insert calls, which answer the object's position in the store. */
    static <E extends RealmModel> long insert(Realm realm, Class<E> clazz, E object, boolean update, Map<RealmModel, Long> cache) {
        E stored = copyOrUpdate(realm, realm.columnInfo(clazz), object, update, new HashMap<>());
        long index = realm.rows(clazz).indexOf(stored);
        cache.put(object, index);
        return index;
    }

    static <E extends RealmModel> void insert(Realm realm, Class<E> clazz, Iterator<? extends RealmModel> objects, boolean update, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, clazz, clazz.cast(objects.next()), update, cache);
        }
    }

    /**
     * Fills an object from the JSON keys that name its fields; other keys are ignored. A stored
     * object with the same primary key is updated (update set) or refused (update not set); keys
     * that the JSON lacks leave its fields as they are.
     */
    static <E extends RealmModel> E createOrUpdateUsingJsonObject(Realm realm, Class<E> clazz, JSONObject json, boolean update) throws JSONException {
        ColumnInfo columnInfo = realm.columnInfo(clazz);
        Field primaryKey = columnInfo.getPrimaryKey();
        E object = null;
        if (primaryKey != null) {
            if (json.has(primaryKey.getName())) {
                object = find(realm, clazz, primaryKey, value(primaryKey, json), update);
            } else if (update) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + primaryKey.getName() + "'.");
            }
        }
        boolean created = object == null;
        if (created) {
            object = realm.newObject(columnInfo, clazz);
        }
        for (Field field : columnInfo.getFields().values()) {
            if (json.has(field.getName())) {
                set(field, object, value(field, json));
            }
        }
        if (created) {
            realm.add(clazz, object);
        }
        return object;
    }

    static <E extends RealmModel> E createUsingJsonStream(Realm realm, Class<E> clazz, JsonReader reader) throws IOException {
        try {
            return createOrUpdateUsingJsonObject(realm, clazz, (JSONObject) read(reader), false);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static Object read(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(read(reader));
                }
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                // Every number is read as a double, so a whole number beyond 2^53 comes back
                // rounded. Realm's generated stream readers read each field with its own type.
                return reader.nextDouble();
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            default:
                return reader.nextString();
        }
    }

    /** A copy of the object's model class that no Realm holds. */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E createDetachedCopy(E object, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || object == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(object);
        if (cached != null && cached.minDepth <= currentDepth) {
            return (E) cached.object;
        }
        Class<?> modelClass = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        try {
            E copy = (E) modelClass.getDeclaredConstructor().newInstance();
            // Fields are copied by reference, so a linked object or list in the copy is the stored
            // one itself. Realm instead detaches linked objects too, down to maxDepth.
            for (Field field : modelClass.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    set(field, copy, get(field, object));
                }
            }
            cache.put(object, new RealmObjectProxy.CacheData<>(currentDepth, copy));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E extends RealmModel> E find(Realm realm, Class<E> clazz, Field primaryKey, Object key, boolean update) {
        E object = realm.find(clazz, stored -> sameValue(get(primaryKey, stored), key));
        if (object != null && !update) {
            // A duplicate key gives IllegalArgumentException here, where Realm throws
            // RealmPrimaryKeyConstraintException.
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        return object;
    }

    /** Realm keeps every whole number as one type: an int and a long of the same value are equal. */
    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            return isWhole(x) && isWhole(y) ? x.longValue() == y.longValue() : x.doubleValue() == y.doubleValue();
        }
        return Objects.equals(a, b);
    }

    static boolean isWhole(Number number) {
        return !(number instanceof Double || number instanceof Float);
    }

    private static Object value(Field field, JSONObject json) throws JSONException {
        String key = field.getName();
        Class<?> type = field.getType();
        if (json.isNull(key)) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + key + "' to null.");
            }
            return null;
        }
        if (type == String.class) {
            return json.getString(key);
        } else if (type == int.class || type == Integer.class) {
            return json.getInt(key);
        } else if (type == long.class || type == Long.class) {
            return json.getLong(key);
        } else if (type == double.class || type == Double.class) {
            return json.getDouble(key);
        } else if (type == float.class || type == Float.class) {
            return (float) json.getDouble(key);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(key);
        } else if (type == Date.class) {
            return date(json.get(key));
        }
        throw new IllegalArgumentException("Field '" + key + "' of type " + type + " cannot be read from JSON");
    }

    /** A number is milliseconds since 1970; text is ISO-8601, and empty text is no date. */
    private static Date date(Object value) {
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        String text = value.toString();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Date.from(OffsetDateTime.parse(text).toInstant());
        } catch (DateTimeParseException e) {
            try {
                return Date.from(LocalDateTime.parse(text).toInstant(ZoneOffset.UTC));
            } catch (DateTimeParseException notDateTime) {
                return Date.from(LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant());
            }
        }
    }
}
