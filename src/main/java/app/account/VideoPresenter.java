/*
 * Fetches a page of RebateList rows for a video type through the repository and passes either the
 * page or the error message to the view.
 */
package app.account;

public class VideoPresenter extends BasePresenter<WareListView> implements VideoPresenterApi {

    private MediaApi repository = new ListRequestClient();

    @Override
    public void submitVideo(String type, int page, int pageSize) {
        repository.fetchMediaByUrl(type, page, pageSize, new FeedCallback<PageResult<RebateList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // getMessage can be null for exceptions built without a message.
                getView().showWaresError(e.getMessage());
            }

            @Override
            public void onSuccess(PageResult<RebateList> result) {
                getView().showWares(result);
            }
        });
    }
}
