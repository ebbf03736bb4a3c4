/*
 * Requests one page of RebateList results for a type and keyword, reporting through a
 * FeedCallback.
 */
package app.account;

public interface PageApi {

    void fetchPage(String type, String keyword, int page, int pageSize, FeedCallback<PageResult<RebateList>> callback);
}
