/*
 * Loads comments for one item by building the comment call through the ApiClient singleton and
 * enqueuing it with the caller's callback.
 */
package app.account;

public class RemoteQueryClient implements CommentApi {

    private ApiClient requestManager = ApiClient.getInstance();

    @Override
    public void loadComment(String itemId, FeedCallback<PageResult<RebateList>> callback) {
        ApiCall<PageResult<RebateList>> call = requestManager.api().comment(itemId);
        requestManager.enqueue(call, callback);
    }
}
