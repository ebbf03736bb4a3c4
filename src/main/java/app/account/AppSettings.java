/*
 * Caches the signed-in user's profile and balances in a private preferences file and tells
 * registered listeners when it changes. applyFeedInfo writes a whole account at once, whether the
 * account comes from a caller or from refreshFromServer, while the other getters and setters read
 * or change single keys. Several accessors share a key, so one setter can change what more than
 * one getter returns. MONEY and MONEY_BAKE are stored as floats, and the monthly figures as ints
 * in hundredths that the getters divide by 100.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {

    public interface SettingsListener {
        void refreshUserInfo();
    }

    private static final String FILE = "app_settings";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String ACCOUNT = "account";
    private static final String TOKEN = "token";
    private static final String ICON = "icon";
    private static final String VIP_URL = "vipUrl";
    private static final String NICK = "nick";
    private static final String SEX = "sex";
    private static final String BIRTHDAY = "birthday";
    private static final String TB_RID = "tbRid";
    private static final String ALI_ACCOUNT = "aliAccount";
    private static final String ALI_NAME = "aliName";
    private static final String MONEY = "money";
    private static final String MONEY_BAKE = "moneyBake";
    private static final String LAST_MONTH_MONEY = "lastMonthMoney";
    private static final String THIS_MONTH_MONEY = "thisMonthMoney";
    private static final String WX_BOUND = "wxBound";

    private static AppSettings instance;
    private final SharedPreferences preferences;
    /**
     * Listeners are called in the order they registered; addListener keeps out duplicates.
     */
    private final List<SettingsListener> listeners = new ArrayList<>();

    private AppSettings() {
        preferences = AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public void applyFeedInfo(UserAccount account) {
        // One editor and one apply, so readers in this process see all the new values together
        // while the disk write happens later in the background. The sex key gets the gender code
        // as text, and the bound flag is true when the open id is non-empty.
        preferences.edit()
                .putString(ACCESS_TOKEN, account.getAccessToken())
                .putString(ACCOUNT, account.getAccount())
                .putString(TOKEN, account.getToken())
                .putString(ICON, account.getIcon())
                .putString(VIP_URL, account.getVipUrl())
                .putString(NICK, account.getNick())
                .putString(SEX, String.valueOf(account.getGenderCode()))
                .putString(BIRTHDAY, account.getBorth())
                .putString(TB_RID, account.getTBRid())
                .putString(ALI_ACCOUNT, account.getAliAccount())
                .putString(ALI_NAME, account.getRealName())
                .putFloat(MONEY, account.getMoney())
                .putFloat(MONEY_BAKE, account.getMoneyBake())
                .putInt(LAST_MONTH_MONEY, account.getLastMonthMoney())
                .putInt(THIS_MONTH_MONEY, account.getThisMonthMoney())
                .putBoolean(WX_BOUND, !TextUtils.isEmpty(account.getOpenId()))
                .apply();
        // Notified after apply, so listeners that read the getters see the new values.
        notifyListeners();
    }

    public void refreshFromServer() {
        // Errors fall to FeedCallback's own onError, and a reply whose isSuccess is false leaves
        // the stored data unchanged.
        new AccountApiClient().fetchStatus(preferences.getString(ACCESS_TOKEN, null), new FeedCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount result) {
                if (result.isSuccess()) {
                    applyFeedInfo(result);
                }
            }
        });
    }

    /**
     * True when the account key holds a non-empty value; resetUser makes it false.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAccountId());
    }

    public String getAccountId() {
        return preferences.getString(ACCOUNT, null);
    }

    public String getUserId() {
        return preferences.getString(TOKEN, null);
    }

    // Taobao authorisation relation id
    public String getContact() {
        return preferences.getString(TB_RID, null);
    }

    public boolean hasContact() {
        return !TextUtils.isEmpty(getContact());
    }

    // the birthday chosen in PersonActivity, shown by getUserName()
    public void setContact(String birthday) {
        // Writes the key that getUserName reads; getContact reads a different key.
        preferences.edit().putString(BIRTHDAY, birthday).apply();
    }

    public String getUserName() {
        return preferences.getString(BIRTHDAY, null);
    }

    // the invite link
    public String getAvatarUrl() {
        return preferences.getString(VIP_URL, null);
    }

    public String getIconUrl() {
        return preferences.getString(ICON, null);
    }

    public String getNickname() {
        return preferences.getString(NICK, null);
    }

    /**
     * Writes the nick key that both getNickname and getRealName return.
     */
    public void setEmail(String nick) {
        preferences.edit().putString(NICK, nick).apply();
    }

    public String getRealName() {
        return preferences.getString(NICK, null);
    }

    public void setGender(int gender) {
        // Stored as text, the same form applyFeedInfo writes and getEnvTag returns.
        preferences.edit().putString(SEX, String.valueOf(gender)).apply();
    }

    public String getEnvTag() {
        return preferences.getString(SEX, null);
    }

    // Alipay real name
    public void setUserName(String aliName) {
        preferences.edit().putString(ALI_NAME, aliName).apply();
    }

    public String getLevel() {
        return preferences.getString(ALI_NAME, null);
    }

    public String getLevelText() {
        return getLevel();
    }

    // Alipay account
    public void setPhone(String aliAccount) {
        preferences.edit().putString(ALI_ACCOUNT, aliAccount).apply();
    }

    public String getPhone() {
        return preferences.getString(ALI_ACCOUNT, null);
    }

    public String getLastMoney() {
        // The stored int is in hundredths, so 1234 becomes 12.34 before formatting to two places,
        // and an absent key counts as 0.
        return NumberFormatUtil.format(preferences.getInt(LAST_MONTH_MONEY, 0) / 100.0, 2);
    }

    public String getThisMoney() {
        return NumberFormatUtil.format(preferences.getInt(THIS_MONTH_MONEY, 0) / 100.0, 2);
    }

    // balance in yuan
    public String getScoreText() {
        return NumberFormatUtil.format(preferences.getFloat(MONEY, 0), 2);
    }

    // balance in fen
    public int getMaxAmount() {
        // A stored 12.34 gives 1234. Rounding instead of truncating keeps a float product that
        // lands just below a whole number from losing one.
        return Math.round(preferences.getFloat(MONEY, 0) * 100);
    }

    // total rebate in yuan
    public String getDisplayName() {
        return NumberFormatUtil.format(preferences.getFloat(MONEY_BAKE, 0), 2);
    }

    // WeChat bound
    public boolean isNotificationEnabled() {
        return preferences.getBoolean(WX_BOUND, false);
    }

    public void setNotificationEnabled(boolean bound) {
        preferences.edit().putBoolean(WX_BOUND, bound).apply();
    }

    public void resetUser() {
        // Removes every key but notifies no one; clearSession only notifies, so listeners see the
        // emptied values when it is called after this.
        preferences.edit().clear().apply();
    }

    public void clearSession() {
        notifyListeners();
    }

    public void addListener(SettingsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SettingsListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        // Loops over a copy so a listener may add or remove listeners during its own callback.
        for (SettingsListener listener : new ArrayList<>(listeners)) {
            listener.refreshUserInfo();
        }
    }
}
