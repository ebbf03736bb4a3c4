/*
 * View that shows an error message or a page of CashRecord entries.
 */
package app.account;

public interface RecordView extends BaseView {
    void showError(String msg);

    void showRecords(PageResult<CashRecord> records);



}
