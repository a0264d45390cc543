package com.alibaba.sdk.android.oss.internal;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Stand-in for the OSS SDK's OSSAsyncTask: a handle on a running upload. */
public class OSSAsyncTask<T> {
    private final Future<T> future;

    public OSSAsyncTask(Future<T> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }

    public boolean isCompleted() {
        return future.isDone();
    }

    public void waitUntilFinished() {
        try {
            future.get();
        } catch (Exception ignored) {
            // Failures are reported through the callback and getResult.
        }
    }

    /** Waits for the result, throwing what the upload threw. */
    public T getResult() throws ClientException, ServiceException {
        try {
            return future.get();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof ServiceException) {
                throw (ServiceException) e.getCause();
            }
            throw e.getCause() instanceof ClientException ? (ClientException) e.getCause()
                    : new ClientException(String.valueOf(e.getCause()), e.getCause());
        } catch (Exception e) {
            throw new ClientException("Upload cancelled or interrupted", e);
        }
    }
}
