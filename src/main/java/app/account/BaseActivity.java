/*
 * Base activity that runs the subclass's initView from onCreate and binds views through ViewBinder
 * whenever a layout is set. It also offers helpers for starting activities, swapping fragments and
 * running delayed tasks, plus one shared progress dialog. It fills the BaseView contract, with the
 * load hooks left empty.
 */
package app.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a subclass sets its layout and wires its views here;
        // BaseMvpActivity already has its presenter at this point.
        initView();
    }

    protected abstract void initView();

    /**
     * Empty hooks that nothing here calls; a subclass calls them itself if it uses them.
     */
    protected void initViews() {
    }

    protected void initListeners() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding follows inflation, so the views exist when ViewBinder looks them up.
        ViewBinder.bind(this, getWindow().getDecorView(), BaseActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void openActivity(Class<?> cls, Bundle extras, boolean finishSelf) {
        openActivity(cls, extras);
        // Finishes after startActivity, so the new screen has already been requested when this one
        // goes.
        if (finishSelf) {
            finish();
        }
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public void runDelayed(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void showLoading() {
        // One dialog per activity, created on first use and reused after that.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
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
