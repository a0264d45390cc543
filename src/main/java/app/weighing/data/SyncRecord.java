package app.weighing.data;

import io.realm.N1_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class SyncRecord extends RealmObject implements N1_2 {

    /**
     * Only these two status values are defined, but setStatus accepts any int.
     */
    public static final int STATUS_DONE = 1;
    public static final int STATUS_PENDING = 0;

    /**
     * Read these through the getters rather than directly, because a proxy can override the
     * interface methods but not field access.
     */
    public String label;
    public int status;
    public String note;

    @io.realm.annotations.PrimaryKey
    public long recordId;

    public SyncRecord() {
        // Managed proxies need their object context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after the context is injected, so on a managed proxy the write reaches the stored
        // object. Every new record starts as STATUS_PENDING.
        setStatus(STATUS_PENDING);
    }

    // Accessors go through the proxy interface so managed copies are read and written correctly
    public String getLabel() {
        return q();
    }

    public String getNote() {
        return s();
    }

    public int getStatus() {
        return m0();
    }

    public long getRecordId() {
        return a0();
    }

    public void setLabel(String label) {
        P(label);
    }

    public void setNote(String note) {
        o0(note);
    }

    public void setStatus(int status) {
        c(status);
    }

    public void setRecordId(long id) {
        c0(id);
    }

    @Override
    public void P(String label) {
        this.label = label;
    }

    @Override
    public long a0() {
        return recordId;
    }

    @Override
    public void c(int status) {
        this.status = status;
    }

    @Override
    public void c0(long recordId) {
        this.recordId = recordId;
    }

    @Override
    public int m0() {
        return status;
    }

    @Override
    public void o0(String note) {
        this.note = note;
    }

    @Override
    public String q() {
        return label;
    }

    @Override
    public String s() {
        return note;
    }
}
