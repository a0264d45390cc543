/*
 * Stand-in for Realm's DynamicRealm, the string-based view handed to a RealmMigration. The
 * in-memory store has no stored schema, so each instance starts from an empty RealmSchema.
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    private DynamicRealm() {
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new DynamicRealm();
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
