package app.response;

/**
 * What a platform hands back on authorizing: QQ gives the open id and access token, WeChat an
 * authorization code (and sometimes the open id).
 */
public class AuthResponse {
    private final String openId;
    private final String accessToken;
    private final String code;

    public AuthResponse(String openId, String accessToken, String code) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.code = code;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCode() {
        return code;
    }
}
