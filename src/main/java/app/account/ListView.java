package app.account;

public interface ListView extends BaseView {

    void showTabs(TabBean[] tabs);
}
