/*
 * Loads pages of video items, five per page, and either hands the item list to the view or reports
 * an error.
 */
package app.account;

public class TrillVideoPresenter extends BasePresenter<TrillVideoView> implements TrillVideoContract {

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
                // Passes only the item list to the view.
                getView().showTags(bean.getData());
            }
        });
    }
}
