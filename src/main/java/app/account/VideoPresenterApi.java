package app.account;

public interface VideoPresenterApi extends Presenter<AvatarView> {
    void submitVideo(String avatar, int hot, int status);
}
