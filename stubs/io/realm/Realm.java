/*
 * Stand-in for Realm's Realm: a cheap handle on the one in-memory store of the process.
 * Transactions run on the calling thread; executeTransactionAsync posts its callbacks, and
 * commits post change listeners, on the main looper.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static RealmConfiguration defaultConfiguration;
    private boolean closed;

    private Realm() {
    }

    /** Sets a default configuration unless one is already set. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Realm-level listeners are not supported here, so there is nothing to remove. */
    public void removeAllChangeListeners() {
        checkOpen();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object graph; fails if its primary key is already stored. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return MemoryStore.copyIn(object, false);
    }

    /** Stores a copy, updating the stored object with the same primary key; returns the stored one. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        return MemoryStore.copyIn(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E e : objects) {
            out.add(copyToRealmOrUpdate(e));
        }
        return out;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    /** A detached deep copy of a stored object. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        return MemoryStore.copyOut(realmObject);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> out = new ArrayList<>();
        for (E e : realmObjects) {
            out.add(copyFromRealm(e));
        }
        return out;
    }

    /** Deletes every stored object; only inside a transaction. */
    public void deleteAll() {
        checkOpen();
        MemoryStore.deleteAll();
    }

    /** Runs the transaction and commits it; on an exception it is rolled back and rethrown. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        MemoryStore.begin();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            MemoryStore.rollback();
            throw e;
        }
        MemoryStore.commit();
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * Runs the transaction now on a separate handle, then posts onSuccess, or onError with the
     * failure, on the main looper. A failure without onError is rethrown there.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        checkOpen();
        Realm background = new Realm();
        Throwable failure = null;
        try {
            background.executeTransaction(transaction);
        } catch (Throwable e) {
            failure = e;
        } finally {
            background.close();
        }
        Throwable error = failure;
        MemoryStore.post(() -> {
            if (error == null) {
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            } else if (onError != null) {
                onError.onError(error);
            } else {
                throw new RuntimeException("Async transaction failed", error);
            }
        });
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
