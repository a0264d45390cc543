package app.snsinfo;

/** The QQ user of a sign-in. Profile fields are null when QQ's profile could not be read. */
public class QqUserInfo {
    private final String openId;
    private final String token;
    private final String nickname;
    private final String avatarUrl;
    private final int gender;

    public QqUserInfo(String openId, String token, String nickname, String avatarUrl, int gender) {
        this.openId = openId;
        this.token = token;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** 1 = male, 2 = female, 0 = unknown. */
    public int getGender() {
        return gender;
    }
}
