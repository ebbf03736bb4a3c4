package app.account;

public interface RecordView2 extends BaseView {

    void showList(PageResult<OrderInfo> orders);
    void showError(String error);
}
