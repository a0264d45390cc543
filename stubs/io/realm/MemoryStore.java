/*
 * Stand-in helper for the in-memory Realm (no Realm counterpart): the one store per process.
 * Objects are kept per class; model fields are read by reflection (static, transient and @Ignore
 * fields are not stored). Transactions hold a lock, snapshot field values for rollback and, on
 * commit, refresh observed results and post change listeners on the main looper.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class MemoryStore {
    static final ReentrantLock LOCK = new ReentrantLock();
    /** Bumped by every commit and rollback; results re-run their query when it moved. */
    static long version;
    /** Results that have change listeners. */
    static final List<RealmResults<?>> WATCHED = new ArrayList<>();
    static final Map<Object, List<RealmObjectChangeListener<RealmModel>>> OBJECT_LISTENERS =
            new IdentityHashMap<>();

    private static Map<Class<?>, List<Object>> tables = new HashMap<>();
    private static Map<Class<?>, List<Object>> savedTables;
    private static Map<Object, Object[]> saved;
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    private MemoryStore() {
    }

    // ---- reflection ----

    static Field[] fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, c -> {
            List<Field> out = new ArrayList<>();
            for (; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m)
                            && !f.isAnnotationPresent(Ignore.class) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        out.add(f);
                    }
                }
            }
            return out.toArray(new Field[0]);
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in class '"
                + type.getSimpleName() + "'.");
    }

    /** Resolves a dotted path such as "profile.id"; every step but the last must be a model. */
    static Field[] path(Class<?> type, String path) {
        String[] names = path.split("\\.");
        Field[] out = new Field[names.length];
        for (int i = 0; i < names.length; i++) {
            if (i > 0 && !isModel(type)) {
                throw new IllegalArgumentException("'" + path + "' does not lead through a link.");
            }
            out[i] = field(type, names[i]);
            type = out[i].getType();
        }
        return out;
    }

    /** Value at the end of a path, or null when a link on the way is null. */
    static Object read(Object o, Field[] path) {
        for (Field f : path) {
            if (o == null) {
                return null;
            }
            o = get(o, f);
        }
        return o;
    }

    static Object get(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object o, Field f, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isModel(Class<?> type) {
        return RealmModel.class.isAssignableFrom(type);
    }

    private static Field primaryKey(Class<?> type) {
        for (Field f : fields(type)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static <T> T instantiate(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    static int indexOf(List<?> list, Object o) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == o) {
                return i;
            }
        }
        return -1;
    }

    // ---- store ----

    /** Stored objects of a class, in insertion order (a copy). */
    static List<Object> all(Class<?> type) {
        // Rows keep insertion order even after deletes, but Realm guarantees no order for unsorted
        // results, so code that depends on this order may behave differently on Realm.
        LOCK.lock();
        try {
            List<Object> table = tables.get(type);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Here, an object is managed only if this exact instance is in a table, and it can be used
     * from any thread. Realm hands out thread-confined proxies and throws when one is used from
     * another thread.
     */
    static boolean isManaged(Object o) {
        LOCK.lock();
        try {
            List<Object> table = tables.get(o.getClass());
            return table != null && indexOf(table, o) >= 0;
        } finally {
            LOCK.unlock();
        }
    }

    static void checkInTransaction() {
        if (!LOCK.isHeldByCurrentThread() || saved == null) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Copies an object graph into the store and returns the stored object. Objects with a
     * primary key that is already stored are updated in place when update is true.
     */
    static <E> E copyIn(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (update && primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        return copyIn(object, update, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        if (isManaged(object)) {
            return object;
        }
        Class<E> type = (Class<E>) object.getClass();
        Field key = primaryKey(type);
        E target = null;
        if (key != null) {
            Object id = get(object, key);
            for (Object stored : tables.getOrDefault(type, Collections.emptyList())) {
                if (Objects.equals(get(stored, key), id)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + id);
                    }
                    target = (E) stored;
                }
            }
        }
        boolean added = target == null;
        if (added) {
            target = instantiate(type);
        }
        done.put(object, target);
        for (Field f : fields(type)) {
            Object v = get(object, f);
            if (v instanceof RealmModel) {
                v = copyIn(v, update, done);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (RealmList<?>) v) {
                    list.add(e instanceof RealmModel ? copyIn(e, update, done) : e);
                }
                v = list;
            } else {
                v = copyValue(v);
            }
            set(target, f, v);
        }
        if (added) {
            tables.computeIfAbsent(type, t -> new ArrayList<>()).add(target);
        }
        return target;
    }

    private static Object copyValue(Object v) {
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        return v instanceof byte[] ? ((byte[]) v).clone() : v;
    }

    /** Detached deep copy of a stored object. */
    static <E> E copyOut(E object) {
        if (object == null || !isManaged(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        LOCK.lock();
        try {
            return copyOut(object, new IdentityHashMap<>());
        } finally {
            LOCK.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOut(E object, Map<Object, Object> done) {
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        E copy = instantiate((Class<E>) object.getClass());
        done.put(object, copy);
        for (Field f : fields(object.getClass())) {
            Object v = get(object, f);
            if (v instanceof RealmModel) {
                v = copyOut(v, done);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (RealmList<?>) v) {
                    list.add(e instanceof RealmModel ? copyOut(e, done) : e);
                }
                v = list;
            } else {
                v = copyValue(v);
            }
            set(copy, f, v);
        }
        return copy;
    }

    /** Deletes a stored object and clears links and list entries pointing at it. */
    static void delete(Object object) {
        checkInTransaction();
        List<Object> table = object == null ? null : tables.get(object.getClass());
        int index = table == null ? -1 : indexOf(table, object);
        if (index < 0) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        table.remove(index);
        for (List<Object> t : tables.values()) {
            for (Object o : t) {
                for (Field f : fields(o.getClass())) {
                    Object v = get(o, f);
                    if (v == object) {
                        set(o, f, null);
                    } else if (v instanceof RealmList) {
                        ((RealmList<?>) v).removeIf(e -> e == object);
                    }
                }
            }
        }
    }

    static void deleteAll() {
        checkInTransaction();
        tables.clear();
    }

    // ---- transactions ----

    static void begin() {
        if (LOCK.isHeldByCurrentThread() && saved != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        LOCK.lock();
        savedTables = new HashMap<>();
        saved = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (Object o : e.getValue()) {
                saved.put(o, values(o));
            }
        }
    }

    private static Object[] values(Object o) {
        Field[] fs = fields(o.getClass());
        Object[] out = new Object[fs.length];
        for (int i = 0; i < fs.length; i++) {
            Object v = get(o, fs[i]);
            if (v instanceof RealmList) {
                RealmList<Object> copy = new RealmList<>();
                copy.addAll((RealmList<?>) v);
                v = copy;
            }
            out[i] = v;
        }
        return out;
    }

    private static boolean same(Object[] a, Object[] b) {
        for (int i = 0; i < a.length; i++) {
            if (!sameValue(a[i], b[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameValue(Object a, Object b) {
        if (a instanceof RealmModel || b instanceof RealmModel) {
            return a == b;
        }
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a;
            List<?> y = (List<?>) b;
            if (x.size() != y.size()) {
                return false;
            }
            for (int i = 0; i < x.size(); i++) {
                if (!sameValue(x.get(i), y.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return Objects.deepEquals(a, b);
    }

    static void rollback() {
        try {
            for (Map.Entry<Object, Object[]> e : saved.entrySet()) {
                Field[] fs = fields(e.getKey().getClass());
                for (int i = 0; i < fs.length; i++) {
                    set(e.getKey(), fs[i], e.getValue()[i]);
                }
            }
            tables = savedTables;
            version++;
        } finally {
            saved = null;
            savedTables = null;
            LOCK.unlock();
        }
    }

    /** Ends the transaction and posts notifications for what it changed. */
    static void commit() {
        try {
            Set<Object> changed = Collections.newSetFromMap(new IdentityHashMap<>());
            for (List<Object> table : tables.values()) {
                for (Object o : table) {
                    Object[] before = saved.get(o);
                    if (before == null || !same(before, values(o))) {
                        changed.add(o);
                    }
                }
            }
            for (Object o : saved.keySet()) {
                if (!isManaged(o)) {
                    changed.add(o);
                }
            }
            saved = null;
            savedTables = null;
            version++;
            if (changed.isEmpty()) {
                return;
            }
            for (RealmResults<?> results : new ArrayList<>(WATCHED)) {
                results.update(changed);
            }
            for (Map.Entry<Object, List<RealmObjectChangeListener<RealmModel>>> e
                    : OBJECT_LISTENERS.entrySet()) {
                RealmModel object = (RealmModel) e.getKey();
                if (changed.contains(object)) {
                    boolean deleted = !isManaged(object);
                    // Listeners always run on the main looper here, whereas Realm calls each
                    // listener on the looper thread that registered it.
                    post(() -> {
                        for (RealmObjectChangeListener<RealmModel> l : listenersOf(object)) {
                            l.onChange(object, () -> deleted);
                        }
                    });
                }
            }
        } finally {
            LOCK.unlock();
        }
    }

    /** A copy of the listeners currently registered on an object. */
    static List<RealmObjectChangeListener<RealmModel>> listenersOf(Object object) {
        LOCK.lock();
        try {
            List<RealmObjectChangeListener<RealmModel>> l = OBJECT_LISTENERS.get(object);
            return l == null ? new ArrayList<>() : new ArrayList<>(l);
        } finally {
            LOCK.unlock();
        }
    }

    /** True if the object or an object it links to directly was changed. */
    static boolean touched(Object o, Set<Object> changed) {
        if (changed.contains(o)) {
            return true;
        }
        for (Field f : fields(o.getClass())) {
            Object v = get(o, f);
            if (v != null && changed.contains(v)) {
                return true;
            }
            if (v instanceof RealmList) {
                for (Object e : (RealmList<?>) v) {
                    if (e != null && changed.contains(e)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
