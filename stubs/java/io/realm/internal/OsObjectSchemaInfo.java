package io.realm.internal;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm's OsObjectSchemaInfo (see io.realm.Realm): the stored fields of one model
 * class, read from the class itself, and its primary key.
 */
public class OsObjectSchemaInfo {
    private final Class<? extends RealmModel> modelClass;
    private final Map<String, Field> fields = new LinkedHashMap<>();
    private Field primaryKey;

    public OsObjectSchemaInfo(Class<? extends RealmModel> modelClass) {
        this.modelClass = modelClass;
        for (Field field : modelClass.getDeclaredFields()) {
            // Only static and transient fields are skipped; Realm also leaves out fields marked
            // @Ignore, which this stub keeps as stored fields.
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            fields.put(field.getName(), field);
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                primaryKey = field;
            }
        }
    }

    public String getClassName() {
        return modelClass.getSimpleName();
    }

    Class<? extends RealmModel> getModelClass() {
        return modelClass;
    }

    Map<String, Field> getFields() {
        return Collections.unmodifiableMap(fields);
    }

    Field getPrimaryKey() {
        return primaryKey;
    }
}
