/*
 * Creates the presenter in onCreate, which runs before onCreateView, so initViews can use
 * getPresenter; onDestroy detaches the view after the fragment is torn down.
 */
package app.account;

import android.os.Bundle;

public abstract class BaseMvpFragment<P extends Presenter> extends BaseFragment {

    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }
}
