package app.account;

public class WarePresenter extends BasePresenter<AvatarView> implements PageView3 {

    private MediaApi repository = new ListRequestClient();

    private FeedCallback<PageResult<RebateList>> createCallback() {
        return new FeedCallback<PageResult<RebateList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showAvatarError(e.getMessage());
            }

            @Override
            public void onSuccess(PageResult<RebateList> result) {
                getView().showAvatar(result);
            }
        };
    }

    @Override
    public void showPage(String type, int page, int pageSize) {
        repository.fetchMediaByUrl(type, page, pageSize, createCallback());
    }

    @Override
    public void updateProgress(int page, int pageSize) {
        repository.fetchMedia(page, pageSize, createCallback());
    }

    @Override
    public void loadData(int page, int pageSize) {
        repository.fetchMediaPage(page, pageSize, createCallback());
    }
}
