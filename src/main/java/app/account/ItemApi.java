package app.account;

public interface ItemApi {
    void loadItem(int page, int pageSize, int category, FeedCallback<PageResult<RebateList>> callback);
}
