/*
 * Stand-in for Realm's RealmMigration. The in-memory store never holds an older schema, so Realm
 * itself never calls it; it can be run on a DynamicRealm.getInstance(config).
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
