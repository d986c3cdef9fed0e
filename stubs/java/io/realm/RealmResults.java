package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Part of the Realm stand-in (see Realm): the objects a query found, in its order. */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /**
     * A fixed list taken when the query ran; Realm's results are live and follow later writes to
     * the store.
     */
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** A query over these objects only. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, rows);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public Number sum(String fieldName) {
        return where().sum(fieldName);
    }

    public boolean deleteAllFromRealm() {
        return realm.remove(clazz, rows);
    }
}
