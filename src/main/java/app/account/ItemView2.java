package app.account;

public interface ItemView2 extends MvpView {

    void showItem(ApiResponse<RebateList> item);
    void showItemError(String error);
}
