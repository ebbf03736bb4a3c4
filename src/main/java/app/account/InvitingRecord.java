/*
 * Read-only record of one invited account with its money and its waiting money as strings.
 */
package app.account;

public class InvitingRecord {

    private String account;
    private String money;
    private String waitMoney;

    public String getAccount() {
        return account;
    }

    public String getMoney() {
        return money;
    }

    public String getWaitMoney() {
        return waitMoney;
    }
}
