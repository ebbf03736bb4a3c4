package app.account;

import com.jy.lexiang.StringDecoder;

public class CategoryPresenter extends BasePresenter<ItemView> implements ItemContract {

    private AccountRemote repository = new AccountRemoteImpl();

    @Override
    public void loadItems() {
        repository.fetchList(AppSettings.getInstance().getAccountId(), new FeedCallback<PageResult<InvitingRecord>>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getView().showError(StringDecoder.decode(""));
            }

            @Override
            public void onSuccess(PageResult<InvitingRecord> bean) {
                if(bean.isSuccess()) {
                    getView().showItems(bean);
                } else {
                    getView().showError(bean.getMessage());
                }
            }
        });
    }
}
