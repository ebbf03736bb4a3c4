/*
 * Presenter contract for a ListView that adds loading the home tabs.
 */
package app.account;

public interface HomeTabPresenterApi extends Presenter<ListView> {
    void loadTabs();
}
