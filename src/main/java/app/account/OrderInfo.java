/*
 * Holds one order's trade ids, shop and item, pay status, amounts, message and times. Its only
 * logic picks which stored time to display from the pay status code.
 */
package app.account;

import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class OrderInfo {
    private String taobaoTradeParentId  ;
    private String taobaoTradeSubId;
    private int payStatusCode;
    private String createTime  ;
    private String earningTime ;
    private String channel ;

    private String shopId;
    private String shopName;
    private String itemId  ;

    private String msg ;
    
    private String totalAlipayFeeString;
    private int mayPay;
    private String icon;

    public String getIcon() {
        return icon;
    }

    public String getItemId() {
        return itemId;
    }

    public int getMayPay() {
        return mayPay;
    }

    public String getPayMoney() {
        return payMoney;
    }

    private String payMoney;

    public int getPayStatusCode() {
        return payStatusCode;
    }


    public String getShopId() {
        return shopId;
    }

    /**
     * Chooses the creation or earning time by status, then falls back to the creation time when
     * that choice is unusable.
     */
    public String getDisplayTime() {

        int status = this.getPayStatusCode();
        String time = null;

        // Status 13 and 2 use createTime; -11, 3, 1 and -2 use earningTime, so status 3 with
        // earningTime set returns that earning time.
        switch (status) {
            case 13:
                time = createTime;
                break;
            case -11:
                time = earningTime;
                break;
            case 3:
                time = earningTime;
                break;
            case 1:
                time = earningTime;
                break;
            case -2:
                time = earningTime;
                break;
            case 2:
                time = createTime;
                break;
            // Any other status leaves time null, which the check below then replaces with
            // createTime.
            default:
                break;
        }

        // Also replaces a time containing the decoded text; createTime is returned as is, even if
        // it is null or empty.
        if (TextUtils.isEmpty(time) || time.contains(StringDecoder.decode("")))
            time = createTime;
        return time;
    }

    public String getTotalAlipayFeeString() {
        return totalAlipayFeeString;
    }

    public String getChannel() {
        return channel;
    }

    public String getMsg() {
        return msg;
    }

    public String getEarningTime() {
        return earningTime;
    }

    public String getTaobaoTradeParentId() {
        return taobaoTradeParentId;
    }

}
