package com.alibaba.sdk.android.oss;

/** Stand-in for the OSS SDK's ClientException: a local or network failure. */
public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
