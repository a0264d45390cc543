/*
 * Stand-in for Realm's ObjectChangeSet: what happened to an observed object.
 */
package io.realm;

public interface ObjectChangeSet {
    /** True when the object was deleted by the commit. */
    boolean isDeleted();
}
