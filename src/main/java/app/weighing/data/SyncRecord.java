/*
 * Persists a Realm object holding a label, a note, an integer status and a long primary key; a new
 * instance starts as STATUS_PENDING. The public getters and setters route through the realmGet$
 * and realmSet$ methods, which on a plain instance read and write the fields directly.
 */
package app.weighing.data;

import io.realm.app_weighing_data_SyncRecordRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class SyncRecord extends RealmObject
        implements app_weighing_data_SyncRecordRealmProxyInterface {

    public static final int STATUS_DONE = 1;
    /**
     * The constructor writes this status, but setStatus accepts any int, not only these two
     * constants.
     */
    public static final int STATUS_PENDING = 0;

    public String label;
    public int status;
    public String note;

    /**
     * Realm uses this as the primary key, so no two stored records can share a value. An instance
     * never given an id keeps 0.
     */
    @io.realm.annotations.PrimaryKey
    public long recordId;

    public SyncRecord() {
        // Managed proxies need their object context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after the context injection above, so on a proxy this write goes through a context
        // that is already set up.
        setStatus(STATUS_PENDING);
    }

    // Accessors go through the proxy interface so managed copies are read and written correctly
    public String getLabel() {
        return realmGet$label();
    }

    public String getNote() {
        return realmGet$note();
    }

    public int getStatus() {
        return realmGet$status();
    }

    public long getRecordId() {
        return realmGet$recordId();
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public void setRecordId(long id) {
        realmSet$recordId(id);
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public long realmGet$recordId() {
        return recordId;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$recordId(long recordId) {
        this.recordId = recordId;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public String realmGet$note() {
        return note;
    }
}
