package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in account as the server returns it at login, kept in Realm (one row, keyed by the
 * user id).
 */
public class UserInfo extends RealmObject {
    @PrimaryKey
    private String id;
    private String loginName;
    private String phone;
    private boolean fullInfo;
    private int initVendor;
    private int currentVendor;
    private int voice;
    private int state;
    private int fansCount;
    private int followCount;
    private int praiseCount;
    private int phoneSource;
    private String signature;

    public String getUserId() {
        return id;
    }

    /** The vendor of the account's first scale (sent with the user data). */
    public int getVendor() {
        return initVendor;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /** How the phone number was bound (0: at registration, else bound later). */
    public int getPhoneSource() {
        return phoneSource;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }


    public String getUid() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public int getInitVendor() {
        return initVendor;
    }

    public int getCurrentVendor() {
        return currentVendor;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    /** The account state the server reports. */
    public int getState() {
        return state;
    }
}
