/*
 * View that shows an error message or a page of InvitingRecord entries.
 */
package app.account;

public interface ItemView extends BaseView {
    void showError(String msg);

    void showItems(PageResult<InvitingRecord> items);



}
