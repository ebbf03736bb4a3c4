package app.account;

public class ItemApiRepository implements ItemApi {

    private ApiClient api = ApiClient.getInstance();

    @Override
    public void loadItem(int page, int pageSize, int category, FeedCallback<ApiResponse<RebateList>> callback) {
        ApiRequest request = api.getService().fetchItem(page, pageSize, category);
        api.execute(request, callback);
    }
}
