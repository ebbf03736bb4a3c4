/*
 * Implements MediaApi by building each request through the shared ApiClient singleton's api() and
 * passing the call with the caller's callback to enqueue. No method returns data; results arrive
 * only through the callback. Query and URL lookups put decoded constant arguments ahead of the
 * paging values.
 */
package app.account;

import com.jy.lexiang.StringDecoder;

public class ListRequestClient implements MediaApi {

    /**
     * Taken from the singleton once, when the instance is created.
     */
    private ApiClient requestManager = ApiClient.getInstance();

    @Override
    public void fetchMedia(int page, int size, FeedCallback<PageResult<RebateList>> callback) {
        ApiCall<PageResult<RebateList>> call = requestManager.api()
                .mediaByQuery(StringDecoder.decode(""), StringDecoder.decode(""), page, size);
        requestManager.enqueue(call, callback);
    }

    @Override
    public void fetchMediaByUrl(String url, int page, int size, FeedCallback<PageResult<RebateList>> callback) {
        ApiCall<PageResult<RebateList>> call = requestManager.api()
                .mediaByUrl(StringDecoder.decode(""), url, page, size);
        requestManager.enqueue(call, callback);
    }

    @Override
    public void fetchMediaPage(int page, int size, FeedCallback<PageResult<RebateList>> callback) {
        ApiCall<PageResult<RebateList>> call = requestManager.api().mediaPage(page, size);
        requestManager.enqueue(call, callback);
    }

    @Override
    public void fetchMediaList(FeedCallback<PageResult<BannerItem>> callback) {
        ApiCall<PageResult<BannerItem>> call = requestManager.api().mediaList();
        requestManager.enqueue(call, callback);
    }

    @Override
    public void fetchMediaItem(String itemId, int ownerId, int mediaId, FeedCallback<PageResult<RebateList>> callback) {
        // Arguments are reordered for the API: owner and media IDs first, then the item ID, with a
        // fixed trailing 0.
        ApiCall<PageResult<RebateList>> call = requestManager.api().mediaItem(ownerId, mediaId, itemId, 0);
        requestManager.enqueue(call, callback);
    }
}
