package body;

import com.google.gson.annotations.SerializedName;

/** Praise (0) or take back a praise (1) on an article. */
public class ArticlePraiseBody {
    @SerializedName("praised")
    private int praised;

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public void setThumbUp(int thumbUp) {
        this.praised = thumbUp;
    }
}
