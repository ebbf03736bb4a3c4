/*
 * View callbacks for reset errors, reset success and returned account details.
 */
package app.account;

public interface ForgotPasswordView extends BaseView {

    void showResetError(String msg);

    void onResetSuccess();

    void showAccountInfo(String name, String accessToken);
}
