/*
 * Callback-based contract for account operations (registration, profile lookup, password reset,
 * code sending and list fetching); each method returns nothing and reports its outcome to the
 * given FeedCallback.
 */
package app.account;

public interface AccountRemote {

    void register(String mobile, String password, String code, String nickName, String dlCode, String channel,FeedCallback<WechatBindResult> callback);

    void fetchProfile(String accountId, FeedCallback<ItemResponse<ProfileInfo>> callback);

    void resetPassword(String mobile, String password,FeedCallback<WechatBindResult> callback);

    void sendCode(String mobile, FeedCallback<WechatBindResult> callback);

    void fetchList(String accountId,FeedCallback<PageResult<InvitingRecord>> callback);
}
