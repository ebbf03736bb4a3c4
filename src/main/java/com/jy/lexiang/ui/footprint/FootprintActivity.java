/*
 * Shows a two-column, pageable grid of RebateList records read from the local RebateDBHelp
 * footprint store and filtered by the text in the toolbar SearchView. initView wires a
 * PagedListLoader to the refresh layout and RecyclerView. Each page the loader requests goes to
 * loadPage, which reads it on a ThreadUtil background thread and hands the result back to the UI
 * thread. A search replaces searchText, clears the loaded items and restarts from page 1, so every
 * later page request reuses the same filter. Tapping an item opens WareDetailActivity for that
 * record.
 */
package com.jy.lexiang.ui.footprint;

import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.libs.adapter.ItemAdapter;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.dao.RebateDBHelp;
import com.jy.lexiang.ui.ware.adapter.WareItemAdapter;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.account.BaseActivity;
import app.account.KeyboardUtil;
import app.account.PagedListLoader;
import app.account.RebateList;
import app.account.ThreadUtil;

public class FootprintActivity extends BaseActivity {

    private View fl_nodata;
    private RecyclerView lv;
    private SmartRefreshLayout srl;
    private PagedListLoader pageUtil;
    private RebateDBHelp rebateDBHelp;
    /**
     * Filter passed to every readFootprint call. It stays null until the first search event and is
     * then kept for later page requests.
     */
    private String searchText;

    private void loadPage(final int page) {
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. The page number and DEFAULT_PAGE_SIZE go straight to
                // the query, so page 2 asks for the second block of that size.
                final List<RebateList> list = rebateDBHelp.readFootprint(page, PagedListLoader.DEFAULT_PAGE_SIZE, searchText);
                // Views and the loader are touched only from the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty result means there are no more rows. On page 1 this
                        // shows the empty view; on later pages the items already loaded stay.
                        if (list == null || list.isEmpty()) {
                            showEmpty();
                        } else {
                            pageUtil.appendItems(list);
                            fl_nodata.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // Both submit and every text change restart the search, so typing "abc" issues three
        // reloads from page 1. Returning false leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                onSearch(newText);
                return false;
            }
        });
        return true;
    }

    private void onSearch(String txt) {
        searchText = txt;
        // Clearing before loading keeps rows from the old filter from mixing with the new results.
        pageUtil.clearItems();
        loadPage(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void showEmpty() {
        // Only an empty first page switches to the no-data view; an empty later page leaves the
        // list as it is.
        if (pageUtil.getCurrentPage() == 1) {
            fl_nodata.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        // Called in both cases, so the loader is notified even when nothing was appended.
        pageUtil.refreshItems();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_item_list);
        rebateDBHelp = new RebateDBHelp(getContext());
        setTitle(StringDecoder.decode(""));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The loader drives paging through requestPage, which uses the same background read as the
        // initial load.
        pageUtil = new PagedListLoader<RebateList>(srl, lv, WareItemAdapter.class, new PagedListLoader.PageRequestListener() {
            @Override
            public void requestPage(int pageIndex) {
                loadPage(pageIndex);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        lv.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) lv.getItemAnimator()).setSupportsChangeAnimations(false);
        pageUtil.getAdapter().setOnItemClickListener(new ItemAdapter.OnItemClickListener<RebateList>() {
            @Override
            public void onItemClick(View view, RebateList model, int position, long id) {
                WareDetailActivity.start(FootprintActivity.this, model.getId(), model.getName(), StringDecoder.decode(""));
            }
        });
        // The initial load runs with searchText still null.
        loadPage(1);

        // Touching the list hides the soft keyboard. Returning false lets the RecyclerView still
        // handle the scroll or tap.
        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(FootprintActivity.this);
                return false;
            }
        });
    }
}
