package app.account;

public interface PagedPresenter extends BasePresenter<PageView> {

    void requestPage(String type, String keyword, int page, int pageSize);
}
