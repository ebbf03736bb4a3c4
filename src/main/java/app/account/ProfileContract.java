/*
 * Presenter contract with one call that loads the profile for the current account.
 */
package app.account;

public interface ProfileContract extends Presenter<ProfileView> {
    void loadProfile();
}
