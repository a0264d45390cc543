/*
 * Gson body of a new post; each setter fills one JSON field, and fields never set keep their Java
 * defaults.
 */
package body;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A new community post: text, uploaded picture URLs, place, visibility and the quoted report id. */
public class ArticleRequest {
    @SerializedName("text")
    private String text;
    @SerializedName("location")
    private String location;
    /**
     * Named publicFlag because public is a Java keyword; the JSON key is still public.
     */
    @SerializedName("public")
    private boolean publicFlag;
    @SerializedName("tag")
    private String tag;
    @SerializedName("pictures")
    private List<String> pictures;

    public void setText(String text) {
        this.text = text;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPublicFlag(boolean publicFlag) {
        this.publicFlag = publicFlag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
