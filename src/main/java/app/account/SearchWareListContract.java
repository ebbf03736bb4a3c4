/*
 * Presenter contract for searching wares by keyword, with paging, channel, sort, price range and a
 * coupon filter.
 */
package app.account;

public interface SearchWareListContract extends Presenter<SearchWareListView> {
    void searchWares(String keyword, int page, int pageSize, String channel, String sort, int minPrice, int maxPrice, int couponOnly);
}
