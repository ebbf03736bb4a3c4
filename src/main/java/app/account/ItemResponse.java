/*
 * Response carrying one typed data object alongside the inherited result status.
 */
package app.account;

public class ItemResponse<T> extends WechatBindResult {

    private T data;

    public T getData() {
        return data;
    }
}
