/*
 * Runs ware searches through the repository and reports either a page of RebateList rows or an
 * error text to the view.
 */
package app.account;

import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class SearchWarePresenter extends BasePresenter<SearchWareListView> implements SearchWareListContract {

    private ConfigApi repository = new ImageApiRepository();

    @Override
    public void searchWares(String keyword, final int page, final int pageSize, final String channel, String sort, int minPrice, int maxPrice, int couponOnly) {

        // A null or empty keyword shows an error and sends no request.
        if(TextUtils.isEmpty(keyword)) {
            getView().showImageError(StringDecoder.decode(""));
            return;
        }

        // saveConfig is the repository call that runs the search; every filter argument is passed
        // to it directly.
        repository.saveConfig(keyword, page, pageSize,channel, sort, minPrice, maxPrice, couponOnly, new FeedCallback<PageResult<RebateList>>() {
            @Override
            public void onError(Throwable throwable) {
                // Logs through FeedCallback first, then informs the view.
                super.onError(throwable);
                getView().showImageError(StringDecoder.decode(""));
            }

            @Override
            public void onSuccess(PageResult<RebateList> bean) {
                getView().showImage(bean);
            }
        });
    }

}
