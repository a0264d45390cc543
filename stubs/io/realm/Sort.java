/*
 * Stand-in for Realm's Sort: direction for RealmQuery.sort.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
