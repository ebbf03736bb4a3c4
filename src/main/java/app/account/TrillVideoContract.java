/*
 * Presenter contract for loading video pages by page number.
 */
package app.account;

public interface TrillVideoContract extends Presenter<TrillVideoView> {
    void loadPage(int page);
}
