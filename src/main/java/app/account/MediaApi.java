package app.account;

public interface MediaApi {
    void fetchMediaList(FeedCallback<ApiResponse<MediaInfo>> callback);
    void fetchMedia(int type,int pageStart, FeedCallback<ApiResponse<RebateList>> callback);
    void fetchMediaByUrl(String url,int type, int pageStart, FeedCallback<ApiResponse<RebateList>> callback);
    void fetchMediaItem(String itemId,int type, int pageStart, FeedCallback<ApiResponse<RebateList>> callback);
    void fetchMediaPage(int pageIndex, int pageSize, FeedCallback<ApiResponse<RebateList>> callback);
}
