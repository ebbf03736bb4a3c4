package app.account;

public interface MediaApi {
    void fetchMediaList(FeedCallback<PageResult<BannerItem>> callback);
    void fetchMedia(int type,int pageStart, FeedCallback<PageResult<RebateList>> callback);
    void fetchMediaByUrl(String url,int type, int pageStart, FeedCallback<PageResult<RebateList>> callback);
    void fetchMediaItem(String itemId,int type, int pageStart, FeedCallback<PageResult<RebateList>> callback);
    void fetchMediaPage(int pageIndex, int pageSize, FeedCallback<PageResult<RebateList>> callback);
}
