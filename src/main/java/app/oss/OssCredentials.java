package app.oss;

/** The OSS signing credentials that the server hands out for one request. */
public class OssCredentials {
    private String accessKeyId;
    private String accessKeySecret;
    private String endpoint;
    private String password;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getPassword() {
        return password;
    }
}
