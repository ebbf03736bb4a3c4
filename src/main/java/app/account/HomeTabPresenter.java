/*
 * Presenter that fetches the home tab list through ApiClient and passes it to the attached
 * ListView as an array; on an unsuccessful result it shows the server message as a toast instead.
 */
package app.account;

public class HomeTabPresenter extends BasePresenter<ListView> implements HomeTabPresenterApi {

    private ApiClient api = ApiClient.getInstance();

    @Override
    public void loadTabs() {
        api.enqueue(api.getService().fetchTabs(), new FeedCallback<PageResult<TabBean>>() {
            @Override
            public void onSuccess(PageResult<TabBean> result) {
                if (result.isSuccess()) {
                    getView().showTabs(result.getData().toArray(new TabBean[0]));
                } else {
                    ToastUtil.show(result.getMessage());
                }
            }
        });
    }
}
