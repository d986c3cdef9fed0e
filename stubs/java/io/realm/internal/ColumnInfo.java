package io.realm.internal;

import io.realm.RealmModel;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Stand-in for Realm's ColumnInfo (see io.realm.Realm): how one model's fields are reached. Each
 * proxy's nested ColumnInfo names its model class.
 */
public abstract class ColumnInfo {
    private final OsObjectSchemaInfo schema;

    protected ColumnInfo(OsSchemaInfo schemaInfo, String className) {
        this.schema = schemaInfo.getObjectSchemaInfo(className);
    }

    public Class<? extends RealmModel> getModelClass() {
        return schema.getModelClass();
    }

    /** The model's stored fields by name. */
    public Map<String, Field> getFields() {
        return schema.getFields();
    }

    /** The field a record is found by, or null when the model has no primary key. */
    public Field getPrimaryKey() {
        return schema.getPrimaryKey();
    }

    public Field getField(String name) {
        Field field = schema.getFields().get(name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + schema.getClassName());
        }
        return field;
    }
}
