package app.account;

public interface ImageView2 extends MvpView {

    void showImage(ApiResponse<RebateList> images);
    void showImageError(String error);
}
