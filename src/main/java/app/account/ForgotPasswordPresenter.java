/*
 * Drives the forgotten-password screen by checking input, sending requests through a fresh
 * AccountApiClient and turning each callback into view updates and analytics events. Both request
 * methods show progress before sending and hide it in every callback branch. On success the
 * returned UserAccount goes to AppSettings.applyFeedInfo before the view is notified, so stored
 * account state is updated first.
 */
package app.account;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.jy.lexiang.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> implements ForgotPasswordContract {
    @Override
    public void resetPassword(String phone, String password) {

        // Invalid input stops here, before any progress indicator or request, so there is nothing
        // to undo; validateResetInput has already shown the toast.
        if (!validateResetInput(phone, password))
            return;

        getView().showProgress();

        AccountApiClient accountApiClient = new AccountApiClient();

        accountApiClient.resetPassword(phone,password, new FeedCallback<UserAccount>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showResetError(StringDecoder.decode(""));
                getView().hideProgress();

                MobclickAgent.onEvent(getContext(),StringDecoder.decode(""),e.getMessage());
            }

            @Override
            public void onSuccess(UserAccount result) {
                // isSuccess separates a server-side rejection, handled in the else branch, from a
                // transport failure, which arrives in onError instead.
                if (result.isSuccess()) {
                    // 重置成功
                    AppSettings.getInstance().applyFeedInfo(result);
                    getView().onResetSuccess();

                    MobclickAgent.onEvent(getContext(),StringDecoder.decode(""), DensityUtil.getMetaValue(getContext(),StringDecoder.decode("")));
                } else {
                    getView().showResetError(result.getMessage());

                    MobclickAgent.onEvent(getContext(),StringDecoder.decode(""),
                            phone + StringDecoder.decode("") + result.getMessage());
                }
                getView().hideProgress();
            }
        });
    }

    /**
     * 校验输入的重置密码信息
     */
    public boolean validateResetInput(String phone, String password) {

        String msg = "";
        // The do/while(false) acts as a breakable block: each failed check sets msg and breaks to
        // the shared toast, while passing every check returns true directly. Example: a phone that
        // passes the pattern with password "abc12" (5 chars) fails at the length check.
        do {
            if (TextUtils.isEmpty(phone)) {
                msg = "";
                break;
            }

            if (!matchesPhonePattern(phone)) {
                msg = "";
                break;
            }

            if (TextUtils.isEmpty(password)) {
                msg = "";
                break;
            }

            // Passwords shorter than 6 characters fail; exactly 6 passes.
            if (password.length() < 6) {
                msg = "";
                break;
            }

            return true;
        } while (false);

        ToastUtil.show(StringDecoder.decode(msg));

        return false;
    }

    public boolean matchesPhonePattern(String phone) {
        // The pattern is compiled on every call, and matches() requires the whole string to fit it
        // rather than just a part.
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    @Override
    public void requestResetCode(String phone) {
        getView().showProgress();

        AccountApiClient accountApiClient = new AccountApiClient();

        accountApiClient.requestResetCode(phone,new FeedCallback<UserAccount>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ForgotPasswordPresenter.this.getView().showResetError(StringDecoder.decode(""));
                ForgotPasswordPresenter.this.getView().hideProgress();

                MobclickAgent.onEvent(getContext(),StringDecoder.decode(""),e.getMessage());
            }

            @Override
            public void onSuccess(UserAccount result) {
                if (result.isSuccess()) {
                    AppSettings.getInstance().applyFeedInfo(result);

                    getView().onResetSuccess();
                    MobclickAgent.onEvent(getContext(),StringDecoder.decode(""),DensityUtil.getMetaValue(getContext(),StringDecoder.decode("")));
                } else if (result.getCode() == 201){
                    getView().showAccountInfo(result.getAccessToken(), result.getOpenId());
                }
                ForgotPasswordPresenter.this.getView().hideProgress();
            }
        });
    }
}
