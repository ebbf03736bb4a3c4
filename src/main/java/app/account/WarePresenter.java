/*
 * Turns each list request into a repository fetch and hands the result to the attached view. The
 * three load methods differ only in which fetch they call: by type, plain, or paged. All three use
 * the same callback shape.
 */
package app.account;

public class WarePresenter extends BasePresenter<WareListView> implements WareListContract {

    private MediaApi repository = new ListRequestClient();

    /**
     * Builds a fresh callback for each request. On failure it runs the base handling first, then
     * passes the error message, which may be null, to showWaresError.
     */
    private FeedCallback<PageResult<RebateList>> createCallback() {
        return new FeedCallback<PageResult<RebateList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showWaresError(e.getMessage());
            }

            @Override
            public void onSuccess(PageResult<RebateList> result) {
                getView().showWares(result);
            }
        };
    }

    @Override
    public void loadWaresOfType(String type, int page, int pageSize) {
        repository.fetchMediaByUrl(type, page, pageSize, createCallback());
    }

    @Override
    public void loadWares(int page, int pageSize) {
        repository.fetchMedia(page, pageSize, createCallback());
    }

    @Override
    public void loadData(int page, int pageSize) {
        repository.fetchMediaPage(page, pageSize, createCallback());
    }
}
