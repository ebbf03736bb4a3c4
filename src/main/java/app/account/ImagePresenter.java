package app.account;

import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class ImagePresenter extends BasePresenter<ImageView2> implements ImagePresenterApi {

    private ConfigApi repository = new ImageApiRepository();

    @Override
    public void fetchImage(String name, final int goodId, final int categoryId, final String url, String cover, int hot, int live, int status) {

        if(TextUtils.isEmpty(name)) {
            getView().showImageError(StringDecoder.decode(""));
            return;
        }

        repository.saveConfig(name, goodId, categoryId,url, cover, hot, live, status, new FeedCallback<PageResult<RebateList>>() {
            @Override
            public void onError(Throwable throwable) {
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
