/*
 * Forwards reply requests to an ItemApiRepository and pushes the outcome to the attached
 * ItemView2. On success the view gets the page; on failure it gets an error message.
 */
package app.account;

import com.jy.lexiang.StringDecoder;

public class ReplyPresenter extends BasePresenter<ItemView2> implements ReplyLoader {
	private ItemApi repository = new ItemApiRepository();

    @Override
	public void loadReplies(int itemId, int depth, int pageSize) {
		// The callback is typed for PageResult<RebateList>. getView() is called only when the
		// callback fires, not when the request starts.
		repository.loadItem(itemId, depth, pageSize, new FeedCallback<PageResult<RebateList>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Runs the base FeedCallback error handling first, then shows a decoded message
                // string on the view.
                getView().showError(StringDecoder.decode(""));
            }
            @Override
            public void onSuccess(PageResult<RebateList> info) {
                getView().showItem(info);
            }
        });
	}
}
