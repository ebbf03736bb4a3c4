package app.account;

import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class LoginPresenter2 extends BasePresenter<LoginView> implements LoginContract {

    private AccountRemote repository = new AccountRemoteImpl();

    public boolean checkInput(String pops, String bus) {

        if (TextUtils.isEmpty(pops)) {
            ToastUtil.show(StringDecoder.decode(""));
            return false;
        }

        if (TextUtils.isEmpty(bus)) {
            ToastUtil.show(StringDecoder.decode(""));
            return false;
        }

        if(bus.length() < 6) {
            ToastUtil.show(StringDecoder.decode(""));
            return false;
        }

        return true;
    }

    @Override
    public boolean validateLoginInput(final String pops, final String bus) {

        if(!checkInput(pops, bus)) return false;

        getView().showLoading();
        repository.resetPassword(bus, pops, new FeedCallback<WechatBindResult>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getView().showError(StringDecoder.decode(""));
                getView().hideLoading();
            }

            @Override
            public void onSuccess(WechatBindResult bean) {
                if(bean.isSuccess()) {
                    getView().onLoginSuccess();
                }else {
                    getView().showError(bean.getMessage());
                }
                getView().hideLoading();
            }
        });

        return true;
    }
}
