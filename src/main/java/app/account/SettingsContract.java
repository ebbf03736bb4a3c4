/*
 * Presenter contract that loads settings for a given account id.
 */
package app.account;

public interface SettingsContract extends Presenter<SettingsView> {
    void loadSettings(String accountID);
}
