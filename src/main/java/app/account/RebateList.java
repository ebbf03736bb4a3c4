/*
 * Read-only product row used by the search and video lists, with several getters returning the
 * same field.
 */
package app.account;

public class RebateList {

    private String id;
    private String title;
    private String name;
    private String imageUrl;
    private String price;
    private String coupon;
    /**
     * rate is the only numeric field; all the others are strings.
     */
    private int rate;
    private String sales;
    private String platform;
    private String category;
    private String shopType;
    private String shopName;

    public String getId() {
        return id;
    }

    /**
     * Same value as getId.
     */
    public String getItemId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * getPicUrl and getSellerImage also return imageUrl.
     */
    public String getPicUrl() {
        return imageUrl;
    }

    public String getSellerImage() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon() {
        return coupon;
    }

    /**
     * getType returns the integer rate field.
     */
    public int getType() {
        return rate;
    }

    public String getSales() {
        return sales;
    }

    /**
     * Same sales string as getSales.
     */
    public String getVolume() {
        return sales;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCategory() {
        return category;
    }

    public String getShopType() {
        return shopType;
    }

    public String getShopName() {
        return shopName;
    }
}
