/*
 * Gson body for third-party sign-in; callers fill it through setters, some of which are aliases
 * writing the same field.
 */
package body;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in through another platform ("qq", "wechat", ...): its open id (or, for WeChat, the
 * authorization code) and the name, gender and avatar the platform reported.
 */
public class ThirdPartLoginBody {
    @SerializedName("type")
    private String type;
    @SerializedName("openid")
    private String openId;
    @SerializedName("code")
    private String code;
    @SerializedName("nickname")
    private String nickname;
    /**
     * A primitive, so it is sent as 0 when never set.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("avatar")
    private String avatarUrl;
    @SerializedName("token")
    private String token;

    public void setType(String type) {
        this.type = type;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Alias of setNickname: both write nickname, and the later call wins.
     */
    public void setName(String name) {
        this.nickname = name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Alias of setAvatarUrl; whichever runs last decides the avatar sent.
     */
    public void setIconUrl(String iconUrl) {
        this.avatarUrl = iconUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
