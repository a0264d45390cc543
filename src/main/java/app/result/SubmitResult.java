package app.result;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a feedback form: its id and when it was received. */
public class SubmitResult {
    @SerializedName("feedback_id")
    private String feedbackId;
    @SerializedName("created")
    private String created;
}
