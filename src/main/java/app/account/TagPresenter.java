package app.account;

public class TagPresenter extends BasePresenter<TagView> implements PageView2 {

    private ListLoader repository = new TagApiRepository();

    @Override
    public void loadPage(int page) {
        repository.load(page, 5, new FeedCallback<PageResult<TrillVideoItem>>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getView().showTagError("");
            }

            @Override
            public void onSuccess(PageResult<TrillVideoItem> bean) {
                getView().showTags(bean.getData());
            }
        });
    }
}
