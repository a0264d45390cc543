/*
 * Maps an order JSON object onto Java fields through Gson's SerializedName keys. The order holds
 * its creation text, id, source and status codes, total price, one nested user and a list of
 * goods. The two nested static classes describe the user and each goods item the same way, so one
 * Gson parse fills the whole tree. Getters and setters only read and write fields, with no checks
 * or conversions, and Java names may differ from JSON keys, e.g. total_price becomes totalPrice.
 */
package app.weighing.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderEntity {

    /**
     * Kept as the raw "created" text; nothing here parses it into a time value.
     */
    @SerializedName(value = "created")
    private String createdAt;

    @SerializedName(value = "id")
    private String orderId;

    /**
     * Source and status stay as bare int codes; their meanings are not decoded in this class.
     */
    @SerializedName(value = "source")
    private int source;

    @SerializedName(value = "status")
    private int status;

    /**
     * A JSON number under total_price is read as a double; a missing key leaves 0.0.
     */
    @SerializedName(value = "total_price")
    private double totalPrice;

    @SerializedName(value = "user")
    private OrderUser user;

    /**
     * When the JSON has no goods array, Gson leaves this list null, so callers must check before
     * iterating.
     */
    @SerializedName(value = "goods")
    private List<OrderGoods> goods;

    public String getCreatedAt() {
        return createdAt;
    }

    public List<OrderGoods> getGoods() {
        return goods;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public OrderUser getUser() {
        return user;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setGoods(List<OrderGoods> goods) {
        this.goods = goods;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUser(OrderUser user) {
        this.user = user;
    }

    /**
     * User attached to an order; each field maps one JSON key, e.g. init_vendor to initVendor and
     * full_info to fullInfo.
     */
    public static class OrderUser {
        @SerializedName(value = "followed")
        private int followed;

        @SerializedName(value = "following")
        private int following;

        @SerializedName(value = "id")
        private String userId;

        @SerializedName(value = "init_vendor")
        private int initVendor;

        @SerializedName(value = "level")
        private int level;

        /**
         * Typed as Object so any JSON value can land here; Gson picks the Java type from the JSON,
         * such as a String for text or a map for an object, so callers must check the type before
         * casting.
         */
        @SerializedName(value = "mail")
        private Object mail;

        @SerializedName(value = "phone")
        private String phone;

        @SerializedName(value = "praised")
        private int praised;

        @SerializedName(value = "signature")
        private String signature;

        @SerializedName(value = "source")
        private int source;

        /**
         * Its getter is isFullInfo, following the boolean getter naming convention.
         */
        @SerializedName(value = "full_info")
        private boolean fullInfo;

        @SerializedName(value = "username")
        private String username;

        public int getFollowed() {
            return followed;
        }

        public int getFollowing() {
            return following;
        }

        public String getUserId() {
            return userId;
        }

        public int getInitVendor() {
            return initVendor;
        }

        public int getLevel() {
            return level;
        }

        public Object getMail() {
            return mail;
        }

        public String getPhone() {
            return phone;
        }

        public int getPraised() {
            return praised;
        }

        public String getSignature() {
            return signature;
        }

        public int getSource() {
            return source;
        }

        public String getUsername() {
            return username;
        }

        public boolean isFullInfo() {
            return fullInfo;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public void setFollowing(int following) {
            this.following = following;
        }

        public void setFullInfo(boolean fullInfo) {
            this.fullInfo = fullInfo;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setInitVendor(int initVendor) {
            this.initVendor = initVendor;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMail(Object mail) {
            this.mail = mail;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPraised(int praised) {
            this.praised = praised;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * One goods line in the order's list; the goods id is a string and both prices are doubles.
     */
    public static class OrderGoods {

        @SerializedName(value = "created")
        private String createdAt;

        @SerializedName(value = "id")
        private String goodsId;

        @SerializedName(value = "index_name")
        private String indexName;

        /**
         * org_price fills originalPrice and price fills price; the two are kept side by side with
         * no comparison or discount computed here.
         */
        @SerializedName(value = "org_price")
        private double originalPrice;

        @SerializedName(value = "price")
        private double price;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getIndexName() {
            return indexName;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setIndexName(String indexName) {
            this.indexName = indexName;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
