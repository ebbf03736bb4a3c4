/*
 * View contract extending BaseView with an error-message callback and a password-changed callback.
 */
package app.account;

public interface ChangePwdView extends BaseView {
    void showError(String msg);
    void onPasswordChanged();
}
