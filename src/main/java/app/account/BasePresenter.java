/*
 * Holds the attached view between attachView and detachView; after that, getView returns null and
 * getContext throws, so late callbacks must not assume a view.
 */
package app.account;

import android.content.Context;

public abstract class BasePresenter<V extends BaseView> implements Presenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return view.getContext();
    }
}
