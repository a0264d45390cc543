// Stand-in for the Fitbit Android auth library's AuthenticationResult: how a Fitbit login ended.
package com.fitbit.authentication;

public class AuthenticationResult {
    public enum ResultStatus { successful, dismissed, error }

    private final ResultStatus status;

    private AuthenticationResult(ResultStatus status) {
        this.status = status;
    }

    /** The user closed the login without finishing it. */
    public static AuthenticationResult dismissed() {
        return new AuthenticationResult(ResultStatus.dismissed);
    }

    public ResultStatus getStatus() {
        return status;
    }

    public boolean isSuccessful() {
        return status == ResultStatus.successful;
    }
}
