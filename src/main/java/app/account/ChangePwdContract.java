/*
 * Presenter side of the change-password screen: one call that starts the change.
 */
package app.account;

public interface ChangePwdContract extends Presenter<ChangePwdView> {
    boolean changePassword(String oldPassword, String newPassword);
}
