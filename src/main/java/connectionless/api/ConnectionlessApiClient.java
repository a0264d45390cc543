/*
 * Stands in for a GoogleApiClient that never works: every overridden method throws
 * UnsupportedOperationException with the same fixed message, so any caller reaching one fails at
 * once instead of getting a result. No method reads or changes any state besides that message.
 */
package connectionless.api;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import androidx.annotation.NonNull;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

public class ConnectionlessApiClient extends GoogleApiClient {

    /**
     * Set once in the constructor and used as the message of every exception thrown below.
     */
    public final String unsupportedMessage;

    // The argument is ignored; the fixed message below is always used.
    public ConnectionlessApiClient(String message) {
        unsupportedMessage =
                "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    /**
     * Each override is final, so subclasses cannot give these methods working bodies; void and
     * value-returning ones alike end in the throw.
     */
    @Override
    public final void g() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void A() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void i() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void j(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final ConnectionResult d() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    /**
     * The timeout is ignored; the call throws at once instead of waiting.
     */
    @Override
    public final ConnectionResult e(long timeout, @NonNull TimeUnit timeUnit) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    /**
     * Declared to return a result object, yet it throws before creating one.
     */
    @Override
    public final com.google.android.gms.common.api.o_2<Status> f() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean u() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean v() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    /**
     * Callbacks and listeners passed to this and the following overrides are never stored or
     * called.
     */
    @Override
    public final boolean w(@NonNull GoogleApiClient.a_2 callback) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean x(@NonNull GoogleApiClient.b_2 listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void B(@NonNull GoogleApiClient.a_2 callback) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void C(@NonNull GoogleApiClient.b_2 listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void E(@NonNull FragmentActivity fragmentActivity) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void F(@NonNull GoogleApiClient.a_2 callback) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void G(@NonNull GoogleApiClient.b_2 listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    @NonNull
    public final ConnectionResult p(@NonNull com.google.android.gms.common.api.a_2<?> api) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean t(@NonNull com.google.android.gms.common.api.a_2<?> api) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }
}
