/*
 * Callback contract with a filtered, paged rebate-list query and a paged string-list fetch.
 */
package app.account;

public interface ConfigApi {
    void saveConfig(String keyword, int page, int pageSize, String channel, String sort, int minPrice, int maxPrice, int couponOnly, FeedCallback<PageResult<RebateList>> callback);
    void fetchConfig(FeedCallback<PageResult<String>> callback);
}
