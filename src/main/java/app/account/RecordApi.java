/*
 * Callback contract for a paged, type-filtered fetch of CashRecord entries.
 */
package app.account;

public interface RecordApi {
    void fetchRecords(int type, int page, int pageSize, FeedCallback<PageResult<CashRecord>> callback);
}
