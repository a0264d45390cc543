package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the OSS SDK's OSSCustomSignerCredentialProvider: signContent gets the request's
 * string to sign and returns the whole Authorization header value ("OSS id:signature").
 */
public abstract class OSSCustomSignerCredentialProvider implements OSSCredentialProvider {

    public abstract String signContent(String content);
}
