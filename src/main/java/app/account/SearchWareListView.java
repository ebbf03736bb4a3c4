/*
 * View that receives a page of search results or an error message.
 */
package app.account;

public interface SearchWareListView extends BaseView {

    void showImage(PageResult<RebateList> images);
    void showImageError(String error);
}
