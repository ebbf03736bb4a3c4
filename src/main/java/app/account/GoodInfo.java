/*
 * Product record with an id, pricing text, a rebate rate and image links. Validity rests only on
 * the id, and a rebate also needs a positive rate; key and type are the only fields with setters.
 */
package app.account;

import android.text.TextUtils;

import java.util.List;

public class GoodInfo {

    private String id;
    private String key;
    private String type;
    private String title;
    private String name;
    private String status;
    private String price;
    private String coupon;
    private int rate;
    private String url;
    private String mainImage;
    private List<String> images;
    private String imageUrl;
    private String code;
    private String shopName;

    /**
     * Null and empty ids both count as invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }

    public boolean hasRebate() {
        // A record without an id never reports a rebate, whatever its rate.
        return isValid() && rate > 0;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * type(), title() and imageUrl() return the same fields as their get-prefixed counterparts,
     * and code() is the only accessor for code.
     */
    public String type() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String title() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon() {
        return coupon;
    }

    public int getRate() {
        return rate;
    }

    public String getUrl() {
        return url;
    }

    public String getMainImage() {
        return mainImage;
    }

    public List<String> getImages() {
        return images;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public String code() {
        return code;
    }
}
