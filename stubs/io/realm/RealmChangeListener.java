/*
 * Stand-in for Realm's RealmChangeListener: called on the main looper after a commit changes
 * the observed results.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
