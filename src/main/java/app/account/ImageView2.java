package app.account;

public interface ImageView2 extends BaseView {

    void showImage(PageResult<RebateList> images);
    void showImageError(String error);
}
