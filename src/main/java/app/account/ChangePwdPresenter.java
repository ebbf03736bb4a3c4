/*
 * Checks both passwords on the device, then sends the change request and reports the outcome to
 * the view, hiding the loading indicator on every reply path.
 */
package app.account;

import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class ChangePwdPresenter extends BasePresenter<ChangePwdView> implements ChangePwdContract {

    private AccountRemote repository = new AccountRemoteImpl();

    /**
     * Stops at the first failure and shows a toast. The order is empty old password, empty new
     * password, then a new password under six characters, so "abc12" fails.
     */
    public boolean checkInput(String oldPassword, String newPassword) {

        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.show(StringDecoder.decode(""));
            return false;
        }

        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show(StringDecoder.decode(""));
            return false;
        }

        if(newPassword.length() < 6) {
            ToastUtil.show(StringDecoder.decode(""));
            return false;
        }

        return true;
    }

    @Override
    public boolean changePassword(final String oldPassword, final String newPassword) {

        // Returns false only when the input fails; true means the request was sent, and its result
        // arrives later through the view.
        if(!checkInput(oldPassword, newPassword)) return false;

        getView().showLoading();
        // New password first and old second, the order this repository method takes them.
        repository.resetPassword(newPassword, oldPassword, new FeedCallback<WechatBindResult>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getView().showError(StringDecoder.decode(""));
                getView().hideLoading();
            }

            @Override
            public void onSuccess(WechatBindResult bean) {
                if(bean.isSuccess()) {
                    getView().onPasswordChanged();
                }else {
                    getView().showError(bean.getMessage());
                }
                getView().hideLoading();
            }
        });

        return true;
    }
}
