package app.account;

public class TagPresenter extends BasePresenter<TagView> implements PageView2 {

    private ListLoader repository = new TagApiRepository();

    @Override
    public void loadPage(int page) {
        repository.load(page, 5, new FeedCallback<ApiResponse<ItemSummary>>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getView().showTagError("");
            }

            @Override
            public void onSuccess(ApiResponse<ItemSummary> bean) {
                getView().showTags(bean.getData());
            }
        });
    }
}
