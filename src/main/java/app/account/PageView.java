/*
 * View that the paged presenter feeds with either a page of results or an error message.
 */
package app.account;

public interface PageView extends BaseView {

    void showPage(PageResult<RebateList> result);

    void showError(String msg);
}
