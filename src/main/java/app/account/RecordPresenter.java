package app.account;

import com.jy.lexiang.StringDecoder;

public class RecordPresenter extends BasePresenter<RecordView2> implements ListContract {

    private RemoteLoader repository = new RecordApiRepository();

    @Override
    public void fetchPage(int apiVersion, String name, int apiType, int memberId) {
        repository.load(apiVersion, name, apiType, memberId, new FeedCallback<PageResult<OrderInfo>>() {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getView().showError(StringDecoder.decode(""));
            }

            @Override
            public void onSuccess(PageResult<OrderInfo> bean) {
                getView().showList(bean);
            }
        });
    }
}
