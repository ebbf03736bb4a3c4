/*
 * Fetches one page of RebateList entries through a PageApiImpl and forwards it to the view; on a
 * transport failure the view gets a decoded error message instead.
 */
package app.account;

import com.jy.lexiang.StringDecoder;

public class ListPresenter extends BasePresenter<PageView> implements PagedPresenter {

    private PageApi listApi = new PageApiImpl();

    @Override
    public void requestPage(String type,String invitionCode, int pageIndex, int pageTag) {
        listApi.fetchPage(type, invitionCode,pageIndex, pageTag, new FeedCallback<PageResult<RebateList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showError(StringDecoder.decode(""));
            }

            @Override
            public void onSuccess(PageResult<RebateList> pageList) {
                // The page is shown as received; this presenter does not inspect any success flag
                // on it.
                getView().showPage(pageList);
            }
        });
    }
}
