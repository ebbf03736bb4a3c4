/*
 * View for the address screen; it adds only a loading-indicator toggle to BaseView.
 */
package app.account;

public interface AddressView extends BaseView {
    void showLoading(boolean visibility);


}
