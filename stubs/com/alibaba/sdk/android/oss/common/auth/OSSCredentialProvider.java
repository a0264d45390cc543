package com.alibaba.sdk.android.oss.common.auth;

/** Stand-in for the OSS SDK's OSSCredentialProvider: what signs OSSClient's requests. */
public interface OSSCredentialProvider {
}
