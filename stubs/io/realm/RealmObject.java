/*
 * Stand-in for Realm's RealmObject: base class of models, with the static and instance helpers
 * for deleting and observing stored objects.
 */
package io.realm;

import java.util.ArrayList;

public abstract class RealmObject implements RealmModel {

    /** Deletes a stored object; only inside a transaction. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        MemoryStore.delete(object);
    }

    /** The listener runs on the main looper after a commit changes or deletes the object. */
    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> void addChangeListener(E object, RealmObjectChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (object == null || !MemoryStore.isManaged(object)) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed");
        }
        MemoryStore.LOCK.lock();
        try {
            MemoryStore.OBJECT_LISTENERS.computeIfAbsent(object, o -> new ArrayList<>())
                    .add((RealmObjectChangeListener<RealmModel>) listener);
        } finally {
            MemoryStore.LOCK.unlock();
        }
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        MemoryStore.LOCK.lock();
        try {
            MemoryStore.OBJECT_LISTENERS.remove(object);
        } finally {
            MemoryStore.LOCK.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        addChangeListener((E) this, listener);
    }

    public final void removeAllChangeListeners() {
        removeAllChangeListeners(this);
    }
}
