package app.account;

public interface CommentApi {
    void loadComment(String url, FeedCallback<PageResult<RebateList>> callback);
}
