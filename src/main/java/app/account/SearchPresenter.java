package app.account;

import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class SearchPresenter extends BasePresenter<SettingsView> implements SettingsContract {

    private StatusApi service = new StatusApiImpl();

    @Override
    public void loadSettings(String code) {

        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }

        getView().showLoading();
        service.checkStatus(code, new FeedCallback<WechatBindResult>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getView().hideLoading();
                getView().showSettingsError(StringDecoder.decode(""));
            }

            @Override
            public void onSuccess(WechatBindResult bean) {
                if (bean.isSuccess()) {
                    getView().onSettingsSaved();
                } else {
                    getView().showSettingsError(bean.getMessage());
                }
                getView().hideLoading();
            }
        });
    }
}
