/*
 * Validates login-screen input and issues send-code and login requests through one
 * AccountApiClient, reporting results to a StatusListener view. isSupported and matchesPattern
 * return false when local validation fails, after a toast has been shown, and true once a request
 * is sent. A true result means only that a request went out, not that it succeeded. isSupported
 * sends a verification code, and matchesPattern performs the login.
 */
package app.account;

import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPresenter extends BasePresenter<StatusListener> implements FormatChecker {

    private AccountApiClient accountApi = new AccountApiClient();

    @Override
    public boolean isSupported(String mobile) {

        // The return value reflects only phone validation; the server's answer comes later through
        // onRetry or onError.
        if (!isPhoneNumberValid(mobile))
            return false;

        accountApi.sendCode(mobile, new FeedCallback<WechatBindResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().onError(StringDecoder.decode(""));
            }

            @Override
            public void onSuccess(WechatBindResult result) {

                if (result.isSuccess()) {
                    getView().onRetry();
                } else {
                    getView().onError(result.getMessage());
                }
            }
        });

        return true;
    }

    @Override
    public boolean matchesPattern(String phone, String password, String code) {

        if (!validateRegisterInput(phone, password, code))
            return false;

        // Progress is shown only for login, not for code sending, and is hidden in both login
        // callbacks.
        getView().showProgress();

        accountApi.login(phone, password, code, new FeedCallback<WechatBindResult>() {
            @Override
            public void onSuccess(WechatBindResult result) {
                if (result.isSuccess()) {


                    getView().onComplete();
                } else {
                    getView().onMessage(result.getMessage());
                }
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().onMessage(StringDecoder.decode(""));
                getView().hideProgress();
            }
        });

        return true;
    }

    /**
     * 校验输入的注册信息
     */
    public boolean validateRegisterInput(String phone, String password, String code) {
        String msg = "";
        // Checks run in order: phone empty, phone pattern, code empty, password empty, password
        // under 6 characters. The first failure ends the block and shows the toast. Example: a
        // valid phone with an empty code and empty password fails at the code check.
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
        // Same breakable-block pattern as validateRegisterInput, limited to the two phone checks.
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
        // Whole-string match against a pattern compiled on each call.
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }
}
