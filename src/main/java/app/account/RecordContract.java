/*
 * Presenter contract to load one page of records by type, page and size.
 */
package app.account;

public interface RecordContract extends Presenter<RecordView> {
    void loadRecords(int type,int currentPge,int pageSize);
}
