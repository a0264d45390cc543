/*
 * Gson-mapped linked social account holding a name, a link and a picture, each a string set from
 * the JSON key of the same name and exposed by plain getters and setters.
 */
package community.model;

import com.google.gson.annotations.SerializedName;

public class SocialAccount {
    @SerializedName("link")
    private String link;
    @SerializedName("name")
    private String name;
    @SerializedName("picture")
    private String picture;

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
