/*
 * Callbacks through which a ware list presenter delivers a loaded page or an error text.
 */
package app.account;

public interface WareListView extends BaseView {

    void showWares(PageResult<RebateList> wares);
    void showWaresError(String error);
}
