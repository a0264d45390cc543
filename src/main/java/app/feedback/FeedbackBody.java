/*
 * Holds the feedback form that FeedbackPresenter fills and posts; Gson writes each field under its
 * SerializedName key. Every field but the photo URLs is fixed at construction, and the URLs are
 * added through setImages once all uploads have finished.
 */
package app.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A feedback form: text, type ids (1-4), contact (with device info), scale vendor and photo URLs. */
public class FeedbackBody {
    @SerializedName("login_name")
    private final String loginName;
    @SerializedName("device_type")
    private final String deviceType;
    @SerializedName("content")
    private final String content;
    @SerializedName("email")
    private final String email;
    @SerializedName("types")
    private final List<Integer> types;
    /**
     * Not final because the URLs are only known after the uploads; if it stays null, Gson by
     * default leaves the key out.
     */
    @SerializedName("images")
    private List<String> images;

    public FeedbackBody(String loginName, String deviceType, String content, String email, List<Integer> types) {
        this.loginName = loginName;
        this.deviceType = deviceType;
        this.content = content;
        this.email = email;
        this.types = types;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
