package app.account;

public interface CommentApi {
    void loadComment(String url, FeedCallback<ApiResponse<RebateList>> callback);
}
