package app.account;

public interface ListView extends MvpView {

    void showCategories(CategoryInfo[] categoryInfos);
}
