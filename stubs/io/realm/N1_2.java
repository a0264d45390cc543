/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * app.weighing.data.SyncRecord: the accessors that class defines.
 */
package io.realm;

public interface N1_2 {
    void P(String label);
    long a0();
    void c(int status);
    void c0(long recordId);
    int m0();
    void o0(String note);
    String q();
    String s();
}
