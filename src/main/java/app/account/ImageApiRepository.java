package app.account;

public class ImageApiRepository implements ConfigApi {

    private ApiClient api = ApiClient.getInstance();

    @Override
    public void fetchConfig(FeedCallback<PageResult<String>> callback) {
        ApiCall request = api.getService().fetchConfigText();
        api.execute(request, callback);
    }

    @Override
    public void saveConfig(String keyword, int page,  int pageSize,String channel, String sort, int minPrice,
                           int maxPrice, int couponOnly, FeedCallback<PageResult<RebateList>> callback) {
        ApiCall request = api.getService().saveConfig(keyword, page, pageSize, channel, sort, minPrice, maxPrice, couponOnly);
        api.execute(request, callback);
    }
}
