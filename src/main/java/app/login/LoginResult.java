package app.login;

import app.snsinfo.QqUserInfo;
import app.snsinfo.WxUserInfo;

/** A finished sign-in: the platform (1 = QQ, 3 = WeChat) and that platform's user. */
public class LoginResult {
    private final int type;
    private final QqUserInfo qqUserInfo;
    private final WxUserInfo wxUserInfo;

    public LoginResult(int type, QqUserInfo qqUserInfo, WxUserInfo wxUserInfo) {
        this.type = type;
        this.qqUserInfo = qqUserInfo;
        this.wxUserInfo = wxUserInfo;
    }

    public int getType() {
        return type;
    }

    /** Set for QQ, null otherwise. */
    public QqUserInfo getQqUserInfo() {
        return qqUserInfo;
    }

    /** Set for WeChat, null otherwise. */
    public WxUserInfo getWxUserInfo() {
        return wxUserInfo;
    }
}
