/*
 * Extends VTImage with a title plus a button label and link for rich shares. The share handlers
 * read the picture from the separate image field, not from the inherited source fields.
 */
package com.quanolin.share.share;

public class VTMedia extends VTImage {
    public String title;
    public String buttonTitle;
    public String buttonUrl;
    public VTImage image;

    public String getTitle() {
        return title;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public VTImage getImage() {
        return image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setImage(VTImage image) {
        this.image = image;
    }

    public VTMedia(VTImage image) {
        this.image = image;
    }

    public VTMedia() {
    }
}
