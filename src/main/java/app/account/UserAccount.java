/*
 * Holds a user's profile, tokens, linked payment details and balances, mostly as plain getters.
 * The only derived value is a numeric gender code computed from the stored sex string.
 */
package app.account;

import com.jy.lexiang.StringDecoder;

public class UserAccount extends WechatBindResult {

    private String accessToken;
    private String account;
    private String createTime;
    private String icon;
    /**
     * Money, moneyBake and needBackMoney are floats, while the monthly totals below are ints, so
     * callers get different numeric types.
     */
    private float money;
    private float moneyBake;
    private float needBackMoney;
    private int taobaoSelect;
    private String nick;
    private String openId;
    private String phone;
    private int lastMonthMoney;
    private String TBRid;
    private String sex;
    private String borth;
    private int thisMonthMoney;
    private String vipUrl;
    private String aliAccount;
    private String realName;
    /**
     * Token and accessToken are separate fields, each with its own getter.
     */
    private String token;

    public String getTBRid() {
        return TBRid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getBorth() {
        return borth;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getLastMonthMoney() {
        return lastMonthMoney;
    }

    public float getMoney() {
        return money;
    }

    public float getMoneyBake() {
        return moneyBake;
    }

    public float getNeedBackMoney() {
        return needBackMoney;
    }

    public String getAccount() {
        return account;
    }

    public int getTaobaoSelect() {
        return taobaoSelect;
    }

    public int getThisMonthMoney() {
        return thisMonthMoney;
    }


    public String getNick() {
        return nick;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Returns 1 only when sex equals the decoded string; any other value gives 2, so there is no
     * third code for an unknown sex.
     */
    public int getGenderCode() {
        return StringDecoder.decode("XQ==").equals(sex) ? 1 : 2;
    }
}
