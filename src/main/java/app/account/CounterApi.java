/*
 * Single-call contract that fetches a count by integer type through a callback.
 */
package app.account;

public interface CounterApi {
    void fetchCount(int type, FeedCallback<WechatBindResult> callback);
}
