package app.account;

public interface VideoPresenterApi extends Presenter<WareListView> {
    void submitVideo(String avatar, int hot, int status);
}
