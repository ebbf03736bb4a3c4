package app.account;

import com.jy.lexiang.StringDecoder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventReportPresenter extends BasePresenter<TimerView> implements TimerContract {

    private CounterApi repository = new ItemRepository();

    private boolean loading = false;

    @Override
    public void startCountdown(final int second) {
        if (loading) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }

        getView().showLoading();

        loading = true;

        repository.fetchCount(second, new FeedCallback<WechatBindResult>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtil.show(StringDecoder.decode(""));
                loading = false;
                getView().hideLoading();
            }

            @Override
            public void onSuccess(WechatBindResult bean) {
                if (bean.isSuccess()) {

                    AppSettings.getInstance().refreshFromServer();

                    getView().onCountdownTick();

                    Map<String, String> map = new HashMap<>();
                    map.put(StringDecoder.decode(""), second + "");
                    map.put(StringDecoder.decode(""), AppSettings.getInstance().getAccountId());
                    MobclickAgent.onEvent(getContext(), StringDecoder.decode(""), map);

                } else {
                    ToastUtil.show(bean.getMessage());

                    MobclickAgent.onEvent(getContext(), StringDecoder.decode(""), bean.getMessage());

                    if (StringDecoder.decode("").equals(bean.getMessage())) {
                        getView().onCountdownFinish();
                    }
                }

                getView().hideLoading();
                loading = false;
            }
        });
    }
}
