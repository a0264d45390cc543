/*
 * Bundles one user record, that user's list of profiles and an alarm entity into a single object
 * that Gson reads from and writes to JSON under the keys user, profiles and alarm. The getters
 * hand back the stored references as they are, without copying, and each setter replaces exactly
 * one of them.
 */
package model3;

import com.quanolin.qingqing.core.models.entities.user.AlarmEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import com.google.gson.annotations.SerializedName;

import app.model.UserInfo;

import java.util.List;

public class UserData {
    /**
     * This UserInfo is imported from app.model, so it is a different class from the UserInfo held
     * by UserFollow, even though the simple names match.
     */
    @SerializedName(value = "user")
    private UserInfo user;
    @SerializedName(value = "profiles")
    private List<ProfileEntity> profiles;
    @SerializedName(value = "alarm")
    private AlarmEntity alarm;

    public AlarmEntity getAlarm() {
        return alarm;
    }

    /**
     * Holds null rather than an empty list when the profiles key was absent and setProfiles was
     * never called.
     */
    public List<ProfileEntity> getProfiles() {
        return profiles;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setAlarm(AlarmEntity alarm) {
        this.alarm = alarm;
    }

    public void setProfiles(List<ProfileEntity> profiles) {
        this.profiles = profiles;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
