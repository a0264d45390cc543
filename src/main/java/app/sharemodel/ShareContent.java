/*
 * Plain data model for share content: a title plus optional extras that hold a link (name,
 * description, tag) and an image (url, caption). Every field is public and also has a getter and a
 * setter. Nothing is set by default, so each getter returns null until a value is assigned.
 */
package app.sharemodel;

public class ShareContent {

    public String title;
    public ShareExtras extras;

    public String getTitle() {
        return title;
    }

    public ShareExtras getExtras() {
        return extras;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtras(ShareExtras extras) {
        this.extras = extras;
    }


    /**
     * Code that reads link or image data needs null checks on both the extras and the nested
     * object, since either level may be absent.
     */
    public static class ShareExtras {
        public ShareLink link;
        public ShareImage image;

        /**
         * Three free-text strings with no format rules and no checks.
         */
        public static class ShareLink {
            public String name;
            public String description;
            public String tag;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getTag() {
                return tag;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }

        /**
         * The url is stored only as text; nothing here checks it or loads it.
         */
        public static class ShareImage {
            public String url;
            public String caption;

            public String getUrl() {
                return url;
            }

            public String getCaption() {
                return caption;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }
        }

        public ShareImage getImage() {
            return image;
        }

        public ShareLink getLink() {
            return link;
        }

        public void setImage(ShareImage image) {
            this.image = image;
        }

        public void setLink(ShareLink link) {
            this.link = link;
        }
    }
}
