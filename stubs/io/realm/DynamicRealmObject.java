/*
 * Stand-in for Realm's DynamicRealmObject: reads and writes a model's fields by name, through
 * reflection on the wrapped object.
 */
package io.realm;

public class DynamicRealmObject {
    private final RealmModel object;

    /**
     * Unlike Realm, unmanaged objects are accepted here, and the setters work outside a write
     * transaction.
     */
    public DynamicRealmObject(RealmModel obj) {
        if (obj == null) {
            throw new IllegalArgumentException("A non-null object must be provided.");
        }
        object = obj;
    }

    private Object get(String fieldName) {
        return MemoryStore.get(object, MemoryStore.field(object.getClass(), fieldName));
    }

    private void set(String fieldName, Object value) {
        MemoryStore.set(object, MemoryStore.field(object.getClass(), fieldName), value);
    }

    public String getString(String fieldName) {
        return (String) get(fieldName);
    }

    public double getDouble(String fieldName) {
        return ((Number) get(fieldName)).doubleValue();
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public void setDouble(String fieldName, double value) {
        set(fieldName, value);
    }
}
