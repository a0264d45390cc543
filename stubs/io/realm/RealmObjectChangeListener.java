/*
 * Stand-in for Realm's RealmObjectChangeListener: called on the main looper after a commit
 * changes or deletes the observed object.
 */
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T t, ObjectChangeSet changeSet);
}
