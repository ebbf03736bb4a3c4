/*
 * Base fragment that builds its view once. onCreateView hands the inflater to initViews, where
 * setContentLayout inflates and binds the root, and later calls return that same root. It also
 * offers view lookup, helpers for starting activities, main-thread posting and a lazily created
 * progress dialog.
 */
package app.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements BaseView {

    private View contentView;
    private LayoutInflater inflater;
    private ViewGroup container;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the hook runs once per instance; a recreated view is the cached root
        if (contentView == null) {
            this.inflater = inflater;
            this.container = container;
            initViews();
            // Cleared so that setContentLayout works only inside initViews; called anywhere else,
            // the inflater is null and it throws.
            this.inflater = null;
            this.container = null;
        }
        // Null if initViews never called setContentLayout, which leaves the fragment without a
        // view.
        return contentView;
    }

    protected abstract void initViews();

    protected void setContentLayout(int layoutId) {
        contentView = inflater.inflate(layoutId, container, false);
        ViewBinder.bind(this, contentView, BaseFragment.class);
    }

    public View findView(int id) {
        // Needs the root from setContentLayout; before that, contentView is null.
        return contentView.findViewById(id);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void postOnUi(Runnable runnable) {
        // Creates a new main-looper handler on each call; the runnable runs later even when this
        // is called on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void prepareLoad() {
    }

    @Override
    public void finishLoad() {
    }
}
