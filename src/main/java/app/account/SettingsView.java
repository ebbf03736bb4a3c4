/*
 * View callbacks for saved settings or a settings error message.
 */
package app.account;

public interface SettingsView extends BaseView {
    void onSettingsSaved();
    void showSettingsError(String msg);

}
