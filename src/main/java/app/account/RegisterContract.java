/*
 * Presenter contract whose calls return whether input passed and a request was sent.
 */
package app.account;

public interface RegisterContract extends Presenter<RegisterView> {
    boolean register(String phone, String password, String code, String nickName,String dlCode);
    boolean sendCode(String phone);
}
