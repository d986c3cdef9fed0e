package io.realm;

import io.realm.internal.ColumnInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the Realm stand-in (see Realm): a query over the objects of one model. Each condition
 * narrows the rows at once, in the order called; fields are named as in the model.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final ColumnInfo columnInfo;
    private List<E> rows;

    RealmQuery(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.columnInfo = realm.columnInfo(clazz);
        // The rows are the snapshot taken when the query was made, so objects stored later are
        // never seen. Realm evaluates the query against the store when findAll, findFirst, count
        // or sum runs.
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return matching(fieldName, fieldValue -> ProxyHelper.sameValue(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return matching(fieldName, fieldValue -> ProxyHelper.sameValue(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return matching(fieldName, fieldValue -> ProxyHelper.sameValue(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return matching(fieldName, fieldValue -> ProxyHelper.sameValue(fieldValue, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return matching(fieldName, fieldValue -> !ProxyHelper.sameValue(fieldValue, value));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return matching(fieldName, fieldValue -> fieldValue != null && (casing == Case.INSENSITIVE
                ? fieldValue.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : fieldValue.toString().contains(value)));
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return matching(fieldName, fieldValue -> fieldValue != null
                && ((Number) fieldValue).longValue() >= from && ((Number) fieldValue).longValue() <= to);
    }

    /** Keeps the first object of each value of the fields. */
    public RealmQuery<E> distinct(String fieldName, String... moreFieldNames) {
        List<Field> fields = new ArrayList<>();
        fields.add(columnInfo.getField(fieldName));
        for (String name : moreFieldNames) {
            fields.add(columnInfo.getField(name));
        }
        Set<List<Object>> seen = new HashSet<>();
        return matching(row -> {
            List<Object> values = new ArrayList<>();
            for (Field field : fields) {
                values.add(key(ProxyHelper.get(field, row)));
            }
            return seen.add(values);
        });
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** A stable sort; a null sorts before any value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = columnInfo.getField(fieldName);
        Comparator<E> order = Comparator.comparing(row -> (Comparable) ProxyHelper.get(field, row),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        rows = new ArrayList<>(rows);
        rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, rows);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return rows.size();
    }

    /** The sum as a Long for a whole-number field, else as a Double. */
    public Number sum(String fieldName) {
        Field field = columnInfo.getField(fieldName);
        long whole = 0;
        double fraction = 0;
        for (E row : rows) {
            Number value = (Number) ProxyHelper.get(field, row);
            if (value != null) {
                whole += value.longValue();
                fraction += value.doubleValue();
            }
        }
        Class<?> type = field.getType();
        boolean decimal = type == double.class || type == Double.class || type == float.class || type == Float.class;
        return decimal ? (Number) fraction : (Number) whole;
    }

    private RealmQuery<E> matching(String fieldName, Predicate<Object> condition) {
        Field field = columnInfo.getField(fieldName);
        return matching(row -> condition.test(ProxyHelper.get(field, row)));
    }

    private RealmQuery<E> matching(Predicate<E> condition) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            if (condition.test(row)) {
                kept.add(row);
            }
        }
        rows = kept;
        return this;
    }

    /** Whole numbers of any width as one key, as sameValue compares them. */
    private static Object key(Object value) {
        return value instanceof Number && ProxyHelper.isWhole((Number) value) ? (Object) ((Number) value).longValue() : value;
    }
}
