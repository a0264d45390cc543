package fitbit;

import com.fitbit.authentication.AuthenticationResult;

/** Receives the end of a Fitbit login started by FitbitManager.connect. */
public interface FitbitAuthCallback {
    void onAuthFinished(AuthenticationResult result);
}
