/*
 * Gson body for the reminder settings call; each setter fills one JSON field.
 */
package body;

import com.google.gson.annotations.SerializedName;

/** Reminder settings; only the fields that were set are sent. */
public class NoticeBody {
    @SerializedName("time_zone")
    private String timeZone;
    /**
     * Flags are boxed Booleans, so one that is never set stays null rather than false, which is
     * what lets it be left out.
     */
    @SerializedName("morning")
    private Boolean morningEnabled;
    @SerializedName("morning_time")
    private String morningTime;
    @SerializedName("noon")
    private Boolean noonEnabled;
    @SerializedName("noon_time")
    private String noonTime;
    /**
     * The night setters write the evening keys.
     */
    @SerializedName("evening")
    private Boolean nightEnabled;
    @SerializedName("evening_time")
    private String nightTime;
    /**
     * The community switch goes out under the forum key.
     */
    @SerializedName("forum")
    private Boolean communityEnabled;

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Primitive arguments are autoboxed, so a flag that has been set is never null.
     */
    public void setMorningEnabled(boolean enabled) {
        this.morningEnabled = enabled;
    }

    public void setMorningTime(String time) {
        this.morningTime = time;
    }

    public void setNoonEnabled(boolean enabled) {
        this.noonEnabled = enabled;
    }

    public void setNoonTime(String time) {
        this.noonTime = time;
    }

    public void setNightEnabled(boolean enabled) {
        this.nightEnabled = enabled;
    }

    public void setNightTime(String time) {
        this.nightTime = time;
    }

    public void setCommunityEnabled(boolean enabled) {
        this.communityEnabled = enabled;
    }
}
