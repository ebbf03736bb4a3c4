/*
 * Read-only video feed entry: goods id, title, type, tag text, video and cover URLs, and price,
 * coupon and rate, with a flag saying whether to show the price.
 */
package app.account;

public class TrillVideoItem {

    private String goodsId;
    private String title;
    private String type;
    private String tagText;
    private String videoUrl;
    private String coverUrl;
    private boolean showPrice;
    private String price;
    private String coupon;
    /**
     * rate is an int, while price and coupon are strings.
     */
    private int rate;

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTagText() {
        return tagText;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isShowPrice() {
        return showPrice;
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
}
