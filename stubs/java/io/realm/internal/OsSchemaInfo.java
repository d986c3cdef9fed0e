package io.realm.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Realm's OsSchemaInfo (see io.realm.Realm): the schemas of all models, by class name. */
public class OsSchemaInfo {
    private final Map<String, OsObjectSchemaInfo> byName = new HashMap<>();

    public OsSchemaInfo(Collection<OsObjectSchemaInfo> objectSchemas) {
        for (OsObjectSchemaInfo info : objectSchemas) {
            byName.put(info.getClassName(), info);
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        OsObjectSchemaInfo info = byName.get(className);
        if (info == null) {
            throw new IllegalStateException("Class '" + className + "' is not part of the schema");
        }
        return info;
    }
}
