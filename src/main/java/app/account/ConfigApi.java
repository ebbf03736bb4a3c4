package app.account;

public interface ConfigApi {
    void saveConfig(String accountId, int sreenedRate, int goodsReturnRate, String memo, String cashPassword, int transferable, int autoCash, int deleteType, FeedCallback<PageResult<RebateList>> callback);
    void fetchConfig(FeedCallback<PageResult<String>> callback);
}
