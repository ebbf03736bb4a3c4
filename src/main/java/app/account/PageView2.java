package app.account;

public interface PageView2 extends Presenter<TagView> {
    void loadPage(int category);
}
