/*
 * Implements PageApi by building a page request from ApiClient with two fixed decoded parameters
 * and enqueuing it, so the callback runs wherever ApiClient delivers its results.
 */
package app.account;

import com.jy.lexiang.StringDecoder;

public class PageApiImpl implements PageApi {

    private ApiClient repository = ApiClient.getInstance();

    @Override
    public void fetchPage(String type, String keyword, int page, int pageSize, FeedCallback<PageResult<RebateList>> callback) {
        // A null keyword is sent as an empty string.
        if (keyword == null) {
            keyword = "";
        }
        ApiCall request = repository.api().pageRequest(type, keyword, StringDecoder.decode(""), page, pageSize, StringDecoder.decode(""));
        repository.enqueue(request, callback);
    }
}
