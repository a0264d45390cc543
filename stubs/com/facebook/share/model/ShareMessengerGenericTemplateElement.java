package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK's ShareMessengerGenericTemplateElement: title, image and button. */
public final class ShareMessengerGenericTemplateElement {
    private String title;
    private Uri imageUrl;
    private ShareMessengerURLActionButton button;

    public String getTitle() {
        return title;
    }

    public ShareMessengerURLActionButton getButton() {
        return button;
    }

    public static class Builder {
        private final ShareMessengerGenericTemplateElement element = new ShareMessengerGenericTemplateElement();

        public Builder setTitle(String title) {
            element.title = title;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            element.imageUrl = imageUrl;
            return this;
        }

        public Builder setButton(ShareMessengerURLActionButton button) {
            element.button = button;
            return this;
        }

        /**
         * Returns one shared instance, so later setters change it; the SDK's build() makes a new
         * element.
         */
        public ShareMessengerGenericTemplateElement build() {
            return element;
        }
    }
}
