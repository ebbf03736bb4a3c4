package app.account;

public class RecordApiRepository implements RemoteLoader {

    private ApiClient api = ApiClient.getInstance();

    @Override
    public void load(int page, String cmd, int pageSize, int category, FeedCallback<PageResult<OrderInfo>> callback) {
        ApiCall request = api.getService().fetchOrders(page, cmd, pageSize, category);
        api.execute(request, callback);
    }
}
