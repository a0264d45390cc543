/*
 * Stand-in for Realm's OrderedRealmCollectionChangeListener: called on the main looper with the
 * fine-grained changes; the change set is null on the first delivery of an async query.
 */
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
