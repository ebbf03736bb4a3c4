/*
 * Requests a count through the shared ApiClient and hands the result to the caller's callback. The
 * call passes maxSize plus two fixed arguments.
 */
package app.account;

import com.jy.lexiang.StringDecoder;

public class ItemRepository implements CounterApi {

    private ApiClient api;

    public ItemRepository() {
        this.api = ApiClient.getInstance();
    }

    @Override
    public void fetchCount(int maxSize, FeedCallback<WechatBindResult> callback) {
        ApiCall request = api.getService().createCountRequest(maxSize, StringDecoder.decode("LQkd"), 100001);
        api.enqueue(request, callback);
    }

}
