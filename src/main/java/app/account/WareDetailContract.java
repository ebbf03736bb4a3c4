/*
 * Presenter contract for the ware detail screen: show loading, then read its comment info and
 * text.
 */
package app.account;

public interface WareDetailContract extends Presenter<WareDetailView> {

    void showLoading();
    GoodInfo getCommentInfo();
    String getCommentText();
}
