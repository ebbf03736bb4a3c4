package app.account;

public class ImageApiRepository implements ConfigApi {

    private ApiClient api = ApiClient.getInstance();

    @Override
    public void fetchConfig(FeedCallback<PageResult<String>> callback) {
        ApiCall request = api.getService().fetchConfigText();
        api.execute(request, callback);
    }

    @Override
    public void saveConfig(String name, int id,  int categoryId,String url, String cover, int hot,
                           int allow, int col, FeedCallback<PageResult<RebateList>> callback) {
        ApiCall request = api.getService().saveConfig(name, id, categoryId, url, cover, hot, allow, col);
        api.execute(request, callback);
    }
}
