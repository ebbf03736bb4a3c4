/*
 * Implements AccountRemote by mapping each method onto a request builder on ApiClient's API object
 * and passing the resulting ApiCall, with the caller's callback, to ApiClient.execute. Several
 * methods forward to differently named builders: sendCode uses sendSmsCode, resetPassword uses
 * modifyPassword, and register uses submitRegister. submitRegister also receives an extra decoded
 * string ahead of the caller's fields.
 */
package app.account;

import com.jy.lexiang.StringDecoder;

public class AccountRemoteImpl implements AccountRemote {
    private ApiClient service = ApiClient.getInstance();

    @Override
    public void register(String mobile, String password, String code,String nickName,String dlCode,String channel, FeedCallback<WechatBindResult> callback) {
        // The leading argument comes from StringDecoder.decode, not from the caller.
        ApiCall call = service.getApi().submitRegister(StringDecoder.decode(""), mobile, password, code,nickName,dlCode,channel);
        service.execute(call, callback);
    }


    @Override
    public void fetchProfile(String accountId, FeedCallback<ItemResponse<ProfileInfo>> callback) {
        ApiCall call = service.getApi().fetchProfile(accountId);
        service.execute(call, callback);
    }


    @Override
    public void sendCode(String mobile , FeedCallback<WechatBindResult> callback) {
        ApiCall call = service.getApi().sendSmsCode(mobile);
        service.execute(call, callback);
    }


    @Override
    public void fetchList(String accountId, FeedCallback<PageResult<InvitingRecord>> callback) {
        ApiCall call = service.getApi().fetchList(accountId);
        service.execute(call, callback);
    }

    @Override
    public void resetPassword(String mobile, String password,  FeedCallback<WechatBindResult> callback) {
        ApiCall call = service.getApi().modifyPassword(mobile, password);
        service.execute(call, callback);
    }
}
