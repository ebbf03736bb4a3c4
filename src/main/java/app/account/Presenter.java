/*
 * Minimal presenter contract: attach a view of type V, and later detach it.
 */
package app.account;

public interface Presenter<V> {

    void attachView(V view);

    void detachView();
}
