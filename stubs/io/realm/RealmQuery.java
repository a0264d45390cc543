/*
 * Stand-in for Realm's RealmQuery: filters and sorts the stored objects of one class. Field names
 * are Java field names (dotted paths follow links); unknown names throw, as in Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<Predicate<Object>> filters = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    private RealmQuery<E> filter(String fieldName, Predicate<Object> test) {
        Field[] path = MemoryStore.path(type, fieldName);
        filters.add(o -> test.test(MemoryStore.read(o, path)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return filter(fieldName, v -> v != null && ((Number) v).longValue() > value);
    }

    /** Sorts by one field; nulls and false come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field[] path = MemoryStore.path(type, fieldName);
        Comparator<Object> c = Comparator.comparing(o -> (Comparable) MemoryStore.read(o, path),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? c.reversed() : c;
        return this;
    }

    /** Runs the query against the store now. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> out = new ArrayList<>();
        for (Object o : MemoryStore.all(type)) {
            if (filters.stream().allMatch(f -> f.test(o))) {
                out.add((E) o);
            }
        }
        if (order != null) {
            out.sort((Comparator<? super E>) order);
        }
        return out;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    /**
     * Results are filled at once; listeners added before the main looper runs get a first call,
     * with a null change set, as Realm does when an async query finishes loading.
     */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(realm, this);
        MemoryStore.post(() -> results.deliver(null));
        return results;
    }

    /** The largest value of a numeric field among the matches, or null when none has one. */
    public Number max(String fieldName) {
        Field[] path = MemoryStore.path(type, fieldName);
        return run().stream().map(o -> (Number) MemoryStore.read(o, path)).filter(Objects::nonNull)
                .max(Comparator.comparingDouble(Number::doubleValue)).orElse(null);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
