/*
 * Unlike Realm's RealmSchema, it has no public methods such as get or getAll, only this lookup.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Realm's RealmSchema (see Realm): the column info of every model of the module. */
public class RealmSchema {
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(RealmProxyMediator mediator) {
        OsSchemaInfo schemaInfo = new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values());
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            columnInfos.put(clazz, mediator.createColumnInfo(clazz, schemaInfo));
        }
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm");
        }
        return columnInfo;
    }
}
