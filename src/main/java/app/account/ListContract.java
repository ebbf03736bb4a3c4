/*
 * Presenter contract for fetching one page by index, invitation code, type and tag.
 */
package app.account;

public interface ListContract extends Presenter<RecordView2> {
    void fetchPage(int pageIndex,String invitionCode,int type,int pageTag);
}
