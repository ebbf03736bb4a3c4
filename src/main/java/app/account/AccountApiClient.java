/*
 * Thin client for account requests. Each method asks the shared ApiClient's API object to build an
 * ApiCall from its arguments, then hands that call and the caller's FeedCallback to
 * ApiClient.execute. Results and failures therefore arrive only through the callback, never as
 * return values.
 */
package app.account;

public class AccountApiClient {
    /**
     * Obtained from ApiClient.getInstance when this client is constructed; every method here sends
     * through this one instance.
     */
    private ApiClient service = ApiClient.getInstance();

    public void fetchStatus(String accessToken, FeedCallback<UserAccount> callback) {
        ApiCall call = service.getApi().fetchStatus(accessToken);
        service.execute(call, callback);
    }
    public void register(String mobile, String password, String code, String nickName,String dlCode,String channel,FeedCallback<UserAccount> callback){
        ApiCall call = service.getApi().register(mobile, password, code, nickName,dlCode,channel);
        service.execute(call,callback);
    }
    public void login(String mobile, String password, String code, FeedCallback<WechatBindResult> callback){
        ApiCall call = service.getApi().login(mobile, password, code);
        service.execute(call,callback);
    }
public void sendCode(String mobile , FeedCallback<WechatBindResult> callback){
    ApiCall call = service.getApi().sendCode(mobile);
    service.execute(call,callback);
}
    public void requestResetCode(String phone, FeedCallback<UserAccount> callback){
        ApiCall call = service.getApi().requestResetCode(phone);
        service.execute(call,callback);
    }
    public void resetPassword(String mobile, String password,  FeedCallback<UserAccount> callback) {
        ApiCall call = service.getApi().resetPassword(mobile, password);
        service.execute(call, callback);
    }
}
