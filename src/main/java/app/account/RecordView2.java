package app.account;

public interface RecordView2 extends MvpView {

    void showOrders(ApiResponse<OrderInfo> orders);
    void showError(String error);
}
