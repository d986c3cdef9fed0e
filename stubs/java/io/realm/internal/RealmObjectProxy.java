package io.realm.internal;

import io.realm.RealmModel;

/**
 * Stand-in for Realm's RealmObjectProxy (see io.realm.Realm): implemented by the per-model proxies,
 * whose instances are the objects stored in a Realm.
 */
public interface RealmObjectProxy {

    /** A detached copy made at some depth of a copy, so that an object reached twice is copied once. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
