package app.account;

public interface ImagePresenterApi extends Presenter<ImageView2> {
    void fetchImage(String name, int goodId, int categoryId, String url, String cover, int hot, int live, int status);
}
