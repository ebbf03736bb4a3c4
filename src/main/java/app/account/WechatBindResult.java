/*
 * Holds a bind response's code and message. Success means the code is exactly 200, so an unset
 * code, which stays 0, counts as a failure.
 */
package app.account;

public class WechatBindResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
