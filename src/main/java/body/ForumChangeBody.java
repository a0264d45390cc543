package body;

import com.google.gson.annotations.SerializedName;

/** The community forum the user chose. */
public class ForumChangeBody {
    @SerializedName("forum")
    private int forum;

    public ForumChangeBody(int forum) {
        this.forum = forum;
    }
}
