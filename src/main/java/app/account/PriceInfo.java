/*
 * Immutable set of display strings for a product's prices, rebate, coupon and discount. Each group
 * exposes one field under several getter names, so any of them returns the same value. A coupon
 * badge is shown exactly when a coupon value is present.
 */
package app.account;

import android.text.TextUtils;

public class PriceInfo {

    private final String goodPrice;
    private final String realPrice;
    private final String rateText;
    private final String charge;
    private final String currCoupon;
    private final String couponSavePrice;
    private final String chargePers;
    private final String couponText;

    /**
     * Stores each string as given, without null or format checks.
     */
    public PriceInfo(String goodPrice, String realPrice, String rateText, String charge,
                     String currCoupon, String couponSavePrice, String chargePers, String couponText) {
        this.goodPrice = goodPrice;
        this.realPrice = realPrice;
        this.rateText = rateText;
        this.charge = charge;
        this.currCoupon = currCoupon;
        this.couponSavePrice = couponSavePrice;
        this.chargePers = chargePers;
        this.couponText = couponText;
    }

    public boolean hasCoupon() {
        // Null and empty coupons both count as no coupon.
        return !TextUtils.isEmpty(currCoupon);
    }

    public boolean hasBadge() {
        // The badge shows the coupon value, so it follows the coupon check.
        return hasCoupon();
    }

    // old price
    public String getOldPriceText() {
        return goodPrice;
    }

    public String getOldPrice() {
        return goodPrice;
    }

    public String oldPrice() {
        return goodPrice;
    }

    // final price after coupon and rebate
    public String getPriceText() {
        return realPrice;
    }

    public String getPrice() {
        return realPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    /**
     * getSubtitle also returns realPrice, like the other final-price getters.
     */
    public String getSubtitle() {
        return realPrice;
    }

    public String finalPrice() {
        return realPrice;
    }

    public String finalPriceText() {
        return realPrice;
    }

    // rebate
    public String getRebateText() {
        return charge;
    }

    public String getFan() {
        return charge;
    }

    public String getRebateAmount() {
        return charge;
    }

    public String getRebate() {
        return charge;
    }

    /**
     * getStock returns charge, the same value as the rebate getters.
     */
    public String getStock() {
        return charge;
    }

    public String getRebateSuffix() {
        // The only getter that returns rateText.
        return rateText;
    }

    // coupon
    public String getCouponText() {
        return currCoupon;
    }

    public String getCoupon() {
        return currCoupon;
    }

    public String getCouponAmount() {
        return currCoupon;
    }

    public String getCouponValue() {
        return currCoupon;
    }

    public String getBadge() {
        return currCoupon;
    }

    public String couponAmount() {
        return currCoupon;
    }

    // discount
    public String getDiscountText() {
        return chargePers;
    }

    public String getDiscount() {
        return chargePers;
    }

    public String discountText() {
        return chargePers;
    }
}
