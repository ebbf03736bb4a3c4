/*
 * Creates and attaches the presenter before BaseActivity.onCreate runs initView, so initView can
 * already call getPresenter; the view is detached after super.onDestroy.
 */
package app.account;

import android.os.Bundle;

public abstract class BaseMvpActivity<P extends Presenter> extends BaseActivity {

    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }
}
