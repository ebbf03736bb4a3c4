/*
 * Builds a checkStatus call for the account id on the shared ApiClient and executes it, so the
 * result reaches the given callback.
 */
package app.account;

public class StatusApiImpl implements StatusApi{
    private ApiClient service = ApiClient.getInstance();
    @Override
    public void checkStatus(String accountId, FeedCallback<WechatBindResult> callback) {
        ApiCall call = service.getApi().checkStatus(accountId);
        service.execute(call,callback);
    }
}
