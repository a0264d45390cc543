package app.snsinfo;

/**
 * The WeChat user of a sign-in: the authorization code (which the server can exchange), and the
 * open id and nickname when they could be read (null otherwise).
 */
public class WxUserInfo {
    private final String openId;
    private final String code;
    private final String nickname;

    public WxUserInfo(String openId, String code, String nickname) {
        this.openId = openId;
        this.code = code;
        this.nickname = nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getCode() {
        return code;
    }

    public String getNickname() {
        return nickname;
    }
}
