package app.account;

public interface LoginContract extends Presenter<LoginView> {
    boolean validateLoginInput(String phone, String password);
}
