/*
 * Callbacks the ware detail presenter drives on its screen: the video list and current video, the
 * empty state, progress and retry.
 */
package app.account;

import java.util.List;

public interface WareDetailView extends BaseView {

    void showVideoList(List<RebateList> comments);
    void showVideo(GoodInfo item);
    void clearVideo();
    void refreshVideo();

    void showEmpty();
    void hideEmpty();

    void showProgress();
    void hideProgress();

    void showRetry();
}
