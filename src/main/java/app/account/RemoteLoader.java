/*
 * Loads a page of OrderInfo filtered by type and status and delivers it to a FeedCallback.
 */
package app.account;

public interface RemoteLoader {
    void load(int type, String status, int page, int pageSize, FeedCallback<PageResult<OrderInfo>> callback);
}
