/*
 * Stand-in for Realm's RealmModel: marker interface of model classes stored by the in-memory Realm.
 */
package io.realm;

public interface RealmModel {
}
