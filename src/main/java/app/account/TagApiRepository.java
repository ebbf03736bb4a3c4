package app.account;

public class TagApiRepository implements ListLoader {

    private ApiClient api = ApiClient.getInstance();

    @Override
    public void load(int page, int pageSize, FeedCallback<PageResult<TrillVideoItem>> callback) {
        ApiCall request = api.getService().fetchTags(page, pageSize);
        api.execute(request, callback);
    }
}
