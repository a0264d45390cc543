package com.alibaba.sdk.android.oss.callback;

/** Stand-in for the OSS SDK's OSSProgressCallback: bytes sent so far of the total. */
public interface OSSProgressCallback<T> {

    void onProgress(T request, long currentSize, long totalSize);
}
