package app.account;

import com.jy.lexiang.StringDecoder;

public class DetailPresenter extends BasePresenter<ShareView> implements ShareContract {

    @Override
    public void shareContent() {

    }

    @Override
    public void attachView(ShareView mvpView) {
        super.attachView(mvpView);
        new CounterStore(StringDecoder.decode(""), getContext());
    }
}
