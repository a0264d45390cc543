/*
 * Gson-mapped user record that combines account fields, social counters, a level, a signature and
 * a nested main profile entity, all exposed by plain getters and setters with no validation.
 */
package community.model;

import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("mail")
    private String mail;
    @SerializedName("phone")
    private String phone;
    @SerializedName("username")
    private String username;
    /**
     * The JSON key followed fills followedCount and following fills followingCount; the Java names
     * add Count but the keys do not, so renaming fields must keep these annotations.
     */
    @SerializedName("followed")
    private int followedCount;
    @SerializedName("following")
    private int followingCount;
    /**
     * Defaults to false when full_info is absent; the code here only stores the flag and does not
     * check which other fields are filled.
     */
    @SerializedName("full_info")
    private boolean fullInfo;
    /**
     * This and the other primitive int counters become 0 when their keys are missing, so a real
     * zero cannot be told apart from an absent value.
     */
    @SerializedName("praised")
    private int praised;
    /**
     * Holds the ProfileEntity type from the core entities package and stays null if main_profile
     * is absent.
     */
    @SerializedName("main_profile")
    private ProfileEntity mainProfile;
    @SerializedName("level")
    private int level;
    @SerializedName("signature")
    private String signature;


    public int getFollowedCount() {
        return followedCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getMail() {
        return mail;
    }

    public ProfileEntity getMainProfile() {
        return mainProfile;
    }

    public String getPhone() {
        return phone;
    }

    public int getPraised() {
        return praised;
    }

    public String getSignature() {
        return signature;
    }

    public String getUsername() {
        return username;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public void setFullInfo(boolean fullInfo) {
        this.fullInfo = fullInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMainProfile(ProfileEntity mainProfile) {
        this.mainProfile = mainProfile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
