/*
 * Presenter contract with a single call that loads items into an ItemView.
 */
package app.account;

public interface ItemContract extends Presenter<ItemView> {
    void loadItems();
}
