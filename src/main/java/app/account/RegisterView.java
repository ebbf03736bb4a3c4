/*
 * View callbacks for registration and code-sending outcomes.
 */
package app.account;

public interface RegisterView extends BaseView {
    void showRegisterError(String msg);
    void showSendCodeError(String msg);
    void onRegisterSuccess();
    void onSendCodeSuccess();
}
