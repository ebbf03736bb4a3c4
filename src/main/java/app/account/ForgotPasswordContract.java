/*
 * Presenter contract for the password-reset screen: request a code, then reset the password.
 */
package app.account;

public interface ForgotPasswordContract extends Presenter<ForgotPasswordView> {

    void resetPassword(String phone, String password);

    void requestResetCode(String phone);
}
