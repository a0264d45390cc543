package com.facebook.share.model;

/** Stand-in for the Facebook SDK's ShareMessengerGenericTemplateContent: a page's card. */
public final class ShareMessengerGenericTemplateContent extends ShareContent {
    private String pageId;
    private ShareMessengerGenericTemplateElement element;

    public ShareMessengerGenericTemplateElement getGenericTemplateElement() {
        return element;
    }

    public static class Builder {
        private final ShareMessengerGenericTemplateContent content = new ShareMessengerGenericTemplateContent();

        public Builder setPageId(String pageId) {
            content.pageId = pageId;
            return this;
        }

        public Builder setGenericTemplateElement(ShareMessengerGenericTemplateElement element) {
            content.element = element;
            return this;
        }

        /**
         * Returns the same mutable instance each call; the SDK's build() makes a new object.
         */
        public ShareMessengerGenericTemplateContent build() {
            return content;
        }
    }
}
