/*
 * Presenter contract with one call that shares content.
 */
package app.account;

public interface ShareContract extends Presenter<ShareView> {
    void shareContent();
}
