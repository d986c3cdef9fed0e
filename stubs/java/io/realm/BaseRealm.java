package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

/** Stand-in for Realm's BaseRealm (see Realm): the base of Realm, with the mediator's object context. */
public abstract class BaseRealm {

    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    /**
     * Set by the mediator around the creation of a proxy. Real Realm binds the proxy to its row
     * through it; here the objects are plain Java objects, so there is nothing to bind.
     */
    public static final class RealmObjectContext {
        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        }

        public void clear() {
        }
    }
}
