/*
 * Callback contract that checks an account's status by id.
 */
package app.account;

public interface StatusApi {
    void checkStatus(String accountId,FeedCallback<WechatBindResult> callback );
}
