package app.account;

import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class UserInfoPresenter extends BasePresenter<AddressView> implements AddressContract, AppSettings.SettingsListener {

    private AccountRemote repository = new AccountRemoteImpl();

    @Override
    public void refreshUserInfo() {
        getView().showLoading(true);
    }

    @Override
    public boolean validateAddress(final String phone, final String address) {

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(StringDecoder.decode(""));
            return false;
        }

        if (TextUtils.isEmpty(address)) {
            ToastUtil.show(StringDecoder.decode(""));
            return false;
        }

        getView().showLoading();
        repository.register(null, null, null, null, address, phone, new FeedCallback<WechatBindResult>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtil.show(StringDecoder.decode(""));
                getView().hideLoading();
            }

            @Override
            public void onSuccess(WechatBindResult bean) {
                if (bean.isSuccess()) {
                    AppSettings.getInstance().setUserName(address);
                    AppSettings.getInstance().setPhone(phone);
                    getView().showLoading(true);
                } else {
                    ToastUtil.show(bean.getMessage());
                }
                getView().hideLoading();
            }
        });
        return true;
    }

    @Override
    public void selectCity(final String city) {
        getView().showLoading();
        repository.register(null, null, null, city, null, null, new FeedCallback<WechatBindResult>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtil.show(StringDecoder.decode(""));
                getView().hideLoading();
            }

            @Override
            public void onSuccess(WechatBindResult bean) {
                if (bean.isSuccess()) {
                    AppSettings.getInstance().setContact(city);
                    getView().showLoading(true);
                } else {
                    ToastUtil.show(bean.getMessage());
                }
                getView().hideLoading();
            }
        });
    }

    @Override
    public void selectProvince(final String province) {

        if (TextUtils.isEmpty(province)) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }

        getView().showLoading();
        repository.register(null, province, null, null, null, null, new FeedCallback<WechatBindResult>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtil.show(StringDecoder.decode(""));
                getView().hideLoading();
            }

            @Override
            public void onSuccess(WechatBindResult bean) {
                if (bean.isSuccess()) {
                    AppSettings.getInstance().setEmail(province);
                    AppSettings.getInstance().clearSession();
                    getView().showLoading(true);
                } else {
                    ToastUtil.show(bean.getMessage());
                }
                getView().hideLoading();
            }
        });
    }

    @Override
    public void selectDistrict(final String district) {
        getView().showLoading();
        repository.register(district, null, null, null, null, null, new FeedCallback<WechatBindResult>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtil.show(StringDecoder.decode(""));
                getView().hideLoading();
            }

            @Override
            public void onSuccess(WechatBindResult bean) {
                if (bean.isSuccess()) {
                    AppSettings.getInstance().refreshFromServer();
                    AppSettings.getInstance().addListener(UserInfoPresenter.this);
                } else {
                    ToastUtil.show(bean.getMessage());
                }
                getView().hideLoading();
            }
        });
    }

    @Override
    public void selectTab(final int gender) {
        getView().showLoading();
        repository.register(null, null, gender + "", null, null, null, new FeedCallback<WechatBindResult>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtil.show(StringDecoder.decode(""));
                getView().hideLoading();
            }

            @Override
            public void onSuccess(WechatBindResult bean) {
                if (bean.isSuccess()) {
                    AppSettings.getInstance().setGender(gender);
                    getView().showLoading(true);
                } else {
                    ToastUtil.show(bean.getMessage());
                }
                getView().hideLoading();
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        AppSettings.getInstance().removeListener(this);
    }
}
