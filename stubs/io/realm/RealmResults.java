/*
 * Stand-in for Realm's RealmResults: a live list of query results. It re-runs its query after
 * each commit; with listeners attached it is refreshed at commit time and the listeners are
 * called on the main looper when its rows or their objects changed.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    private final RealmQuery<E> query;
    private final List<Object> listeners = new ArrayList<>();
    private List<E> rows;
    private long version;
    /** The rows listeners last saw; the base of the next change set. */
    private List<E> shown;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        MemoryStore.LOCK.lock();
        try {
            rows = query.run();
            version = MemoryStore.version;
        } finally {
            MemoryStore.LOCK.unlock();
        }
    }

    private List<E> rows() {
        MemoryStore.LOCK.lock();
        try {
            if (version != MemoryStore.version) {
                rows = query.run();
                version = MemoryStore.version;
            }
            return rows;
        } finally {
            MemoryStore.LOCK.unlock();
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(0);
    }

    /** Deletes every object in the results; false if there were none. */
    public boolean deleteAllFromRealm() {
        MemoryStore.checkInTransaction();
        List<E> r = new ArrayList<>(rows());
        for (E e : r) {
            MemoryStore.delete(e);
        }
        rows = new ArrayList<>();
        return !r.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        MemoryStore.LOCK.lock();
        try {
            if (MemoryStore.indexOf(MemoryStore.WATCHED, this) < 0) {
                shown = rows();
                MemoryStore.WATCHED.add(this);
            }
            listeners.add(listener);
        } finally {
            MemoryStore.LOCK.unlock();
        }
    }

    public void removeAllChangeListeners() {
        MemoryStore.LOCK.lock();
        try {
            listeners.clear();
            MemoryStore.WATCHED.removeIf(r -> r == this);
        } finally {
            MemoryStore.LOCK.unlock();
        }
    }

    /** Called at commit: refreshes the rows and posts the listeners if anything differs. */
    void update(Set<Object> changed) {
        if (realm.isClosed()) {
            removeAllChangeListeners();
            return;
        }
        List<E> old = shown;
        rows = query.run();
        version = MemoryStore.version;
        shown = rows;
        OrderedCollectionChangeSet changeSet = OrderedCollectionChangeSet.diff(old, rows, changed);
        if (changeSet != null) {
            MemoryStore.post(() -> deliver(changeSet));
        }
    }

    @SuppressWarnings("unchecked")
    void deliver(OrderedCollectionChangeSet changeSet) {
        List<Object> current;
        MemoryStore.LOCK.lock();
        try {
            current = new ArrayList<>(listeners);
        } finally {
            MemoryStore.LOCK.unlock();
        }
        for (Object l : current) {
            if (l instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) l).onChange(this);
            } else {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) l).onChange(this, changeSet);
            }
        }
    }
}
