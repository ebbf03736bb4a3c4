/*
 * Presenter bound to a PageView that requests one page by type, keyword, page number and page
 * size.
 */
package app.account;

public interface PagedPresenter extends Presenter<PageView> {

    void requestPage(String type, String keyword, int page, int pageSize);
}
