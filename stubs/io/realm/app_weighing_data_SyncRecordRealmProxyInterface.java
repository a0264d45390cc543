/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * app.weighing.data.SyncRecord: the accessors that class defines.
 */
package io.realm;

public interface app_weighing_data_SyncRecordRealmProxyInterface {
    void realmSet$label(String label);
    long realmGet$recordId();
    void realmSet$status(int status);
    void realmSet$recordId(long recordId);
    int realmGet$status();
    void realmSet$note(String note);
    String realmGet$label();
    String realmGet$note();
}
