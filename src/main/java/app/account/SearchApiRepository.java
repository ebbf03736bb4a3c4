package app.account;

public class SearchApiRepository implements RecordApi {

    private ApiClient api = ApiClient.getInstance();

    @Override
    public void fetchRecords(int accountId, int page, int limit, FeedCallback<PageResult<CashRecord>> callback) {
        ApiCall request = api.getService().fetchCashRecords(accountId, page, limit);
        api.execute(request, callback);
    }
}
