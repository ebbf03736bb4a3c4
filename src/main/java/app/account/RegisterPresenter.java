/*
 * Handles the registration screen: it validates input locally, reads a channel value from
 * application metadata and sends register and send-code requests through one AccountApiClient.
 * Callbacks become view updates and analytics events. register and sendCode return false only when
 * validation fails, and true once the request has been issued. Every callback branch hides the
 * progress that was shown before sending.
 */
package app.account;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.jy.lexiang.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterPresenter extends BasePresenter<RegisterView> implements RegisterContract {

    private AccountApiClient accountApi = new AccountApiClient();


    @Override
    public boolean register(String phone, String password, String code, String nickName, String dlCode) {
        // A validation failure has already shown a toast, so no progress is shown and nothing is
        // sent.
        if (!validateRegisterInput(phone, password, code))
            return false;

        getView().showProgress();

        // channel stays null if the package lookup throws NameNotFoundException; registration
        // still proceeds and passes that null along.
        String channel = null;
        try {
            // Reads a string from the meta-data Bundle of application info fetched with
            // GET_META_DATA; without that flag the Bundle is not populated.
            channel = AppContext.getContext().getPackageManager().getApplicationInfo(
                    StringDecoder.decode(""), PackageManager.GET_META_DATA).metaData.getString(StringDecoder.decode(""));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        accountApi.register(phone, password, code, nickName, dlCode,channel,new FeedCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount result) {
                // The returned account is stored via AppSettings.applyFeedInfo before
                // onRegisterSuccess, so stored state is already updated when the view reacts.
                if (result.isSuccess()) {
                    AppSettings appSettings = AppSettings.getInstance();
                    appSettings.applyFeedInfo(result);

                    getView().onRegisterSuccess();
                    MobclickAgent.onEvent(getContext(),StringDecoder.decode(""), DensityUtil.getMetaValue(getContext(),StringDecoder.decode("")));
                } else {
                    getView().showRegisterError(result.getMessage());

                    // The failure event value joins the phone number, a decoded string and the
                    // server message.
                    MobclickAgent.onEvent(getContext(),StringDecoder.decode(""),
                            phone + StringDecoder.decode("") + result.getMessage());
                }
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showRegisterError(StringDecoder.decode(""));
                getView().hideProgress();

                // Transport failures log the exception message as the event value.
                MobclickAgent.onEvent(getContext(),StringDecoder.decode(""),e.getMessage());
            }
        });

        return true;
    }

    @Override
    public boolean sendCode(String phone) {
        if (!isPhoneNumberValid(phone)) {
            return false;
        }

        getView().showProgress();

        accountApi.sendCode(phone, new FeedCallback<WechatBindResult>() {
            @Override
            public void onSuccess(WechatBindResult result) {
                // A successful code send updates only the view; no account state is stored.
                if (result.isSuccess()) {
                    getView().onSendCodeSuccess();

                } else {
                    getView().showSendCodeError(result.getMessage());

                    MobclickAgent.onEvent(getContext(),StringDecoder.decode(""),
                            phone + StringDecoder.decode("") + result.getMessage());
                }
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showSendCodeError(StringDecoder.decode(""));
                getView().hideProgress();

                MobclickAgent.onEvent(getContext(),StringDecoder.decode(""),e.getMessage());
            }
        });

        return true;

    }

    /**
     * 校验输入的注册信息
     */
    public boolean validateRegisterInput(String phone, String password, String code) {

        // Breakable block with checks in order: phone empty, phone pattern, code empty, password
        // empty, length under 6. The first failing check ends the block and the shared toast
        // shows. Example: a phone that passes the pattern with code "1234" and password "123456"
        // passes every check and returns true with no toast.
        String msg = "";
        do {
            if (TextUtils.isEmpty(phone)) {
                msg = "";
                break;
            }

            if (!matchesPhonePattern(phone)) {
                msg = "";
                break;
            }

            if (TextUtils.isEmpty(code)) {
                msg = "";
                break;
            }

            if (TextUtils.isEmpty(password)) {
                msg = "";
                break;
            }

            if (password.length() < 6) {
                msg = "";
                break;
            }

            return true;
        } while (false);

        ToastUtil.show(StringDecoder.decode(msg));

        return false;
    }

    public boolean isPhoneNumberValid(String phone) {
        // Phone-only subset of the checks above, used before sending a code.
        String msg = "";
        do {
            if (TextUtils.isEmpty(phone)) {
                msg = "";
                break;
            }

            if (!matchesPhonePattern(phone)) {
                msg = "";
                break;
            }

            return true;
        } while (false);

        ToastUtil.show(StringDecoder.decode(msg));

        return false;
    }

    public boolean matchesPhonePattern(String phone) {
        // matches() requires the entire phone string to fit the pattern.
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }
}
