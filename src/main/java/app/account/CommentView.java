package app.account;

public interface CommentView extends Presenter<VideoView> {

    void showLoading();
    GoodInfo getCommentInfo();
    String getCommentText();
}
