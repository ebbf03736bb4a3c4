package app.account;

public class ItemApiRepository implements ItemApi {

    private ApiClient api = ApiClient.getInstance();

    @Override
    public void loadItem(int page, int pageSize, int category, FeedCallback<PageResult<RebateList>> callback) {
        ApiCall request = api.getService().fetchItem(page, pageSize, category);
        api.execute(request, callback);
    }
}
