package app.account;

public interface LoginView extends BaseView {
    void showError(String msg);
    void onLoginSuccess();
}
