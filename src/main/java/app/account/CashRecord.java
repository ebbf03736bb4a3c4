/*
 * Holds one cash record's account, time, amount, channel and status; the amount is kept as an
 * integer and formatted on demand.
 */
package app.account;

public class CashRecord extends WechatBindResult {

    private String aliAccount;
    private String time;
    private int money;
    private String channel;
    private int status;

    public String getAliAccount() {
        return aliAccount;
    }

    public String getTime() {
        return time;
    }

    /**
     * Divides the integer amount by 100 and formats it to two decimals, so money 1234 gives 12.34.
     */
    public String getMoneyText() {
        return NumberFormatUtil.format(money / 100.0d, 2);
    }

    public int getStatus() {
        return status;
    }

}
