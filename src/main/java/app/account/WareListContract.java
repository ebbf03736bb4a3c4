/*
 * Presenter contract for a paged ware list: three load variants, each taking a page and a page
 * size.
 */
package app.account;

public interface WareListContract extends Presenter<WareListView> {
	void loadWaresOfType(String type, int page, int pageSize);
	void loadWares(int page, int pageSize);
	void loadData(int page, int pageSize);
}
