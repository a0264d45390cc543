/*
 * Gson model with one field, read and written under the JSON key "lang"; the no-argument
 * constructor lets Gson create instances.
 */
package app.sharemodel;

import com.google.gson.annotations.SerializedName;

public class Localization {
    @SerializedName("lang")
    private String language;

    public Localization() {
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Localization(String language) {
        this.language = language;
    }
}
