package app.account;

public interface ItemView2 extends BaseView {

    void showItem(PageResult<RebateList> item);
    void showError(String error);
}
