/*
 * Lists search results for one keyword and one channel in a two-column paged grid, with sort,
 * price range and coupon filters. Subclasses supply the channel key and the sort value for each
 * sort index. PagedListLoader asks for pages through loadPage, which sends the keyword, sort,
 * prices and coupon flag to the presenter; the presenter answers through showImage or
 * showImageError. isCanOperate is cleared when a request goes out and set again when either
 * callback arrives. Every filter control and loadPage itself do nothing while it is false, so one
 * request is in flight at a time. Each filter change resets the loader and reloads from the first
 * page.
 */
package com.jy.lexiang.ui.search.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.libs.adapter.BaseRecyclerAdapter;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.search.adapter.SearchWareItemAdapter;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.account.BaseMvpFragment;
import app.account.PageResult;
import app.account.PagedListLoader;
import app.account.RebateList;
import app.account.SearchWareListContract;
import app.account.SearchWareListView;
import app.account.SearchWarePresenter;
import app.account.ToastUtil;

public abstract class SearchWareListFragment extends BaseMvpFragment<SearchWareListContract> implements SearchWareListView {
    public RecyclerView lv;
    public TextView tv_zonghe;
    public TextView tv_xiaoliang;
    public TextView tv_saixuan;
    public CardView cv_quan;
    public SmartRefreshLayout srl;
    /**
     * Owns the result adapter and the current page number; loadPage is its page callback, and
     * appendItems and refreshItems feed results back into it.
     */
    private PagedListLoader pageUtil;
    /**
     * Index of the active sort tab: 0 for the first text view, 1 for the second. It is passed to
     * getSortParam on every request.
     */
    private int itemSort = 0;
    private String searchMsg;
    /**
     * Price bounds of the filter; 0 means that side has no bound.
     */
    private int start_price;
    private int end_price;
    public View fl_nodata;
    private Dialog sxDialog;
    /**
     * 0 or 1, toggled by the coupon card and sent with every request.
     */
    private int coupon = 0;

    public abstract String getSearchChannel();

    public abstract String getSortParam(int position);

    /**
     * Because loadPage also checks this flag, a page the loader asks for while a request is
     * pending is dropped, not queued.
     */
    private boolean isCanOperate = true;


    @Override
    protected SearchWareListContract createPresenter() {
        return new SearchWarePresenter();
    }


    @Override
    protected void initViews() {
        setContentLayout(R.layout.fragment_search_ware_list);
        srl = (SmartRefreshLayout) findView(R.id.srl);
        lv = (RecyclerView) findView(R.id.lv);
        fl_nodata = findView(R.id.fl_nodata);

        tv_zonghe = (TextView) findView(R.id.tv_zonghe);
        tv_xiaoliang = (TextView) findView(R.id.tv_xiaoliang);
        tv_saixuan = (TextView) findView(R.id.tv_saixuan);
        cv_quan = (CardView) findView(R.id.cv_quan);
        pageUtil = new PagedListLoader(srl, lv, SearchWareItemAdapter.class, new PagedListLoader.PageRequestListener() {
            @Override
            public void requestPage(int currentPage) {
                loadPage(currentPage);
            }
        });

        // Two columns of result cards.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        lv.setLayoutManager(gridLayoutManager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) lv.getItemAnimator();
        // Turns off change animations so items rebound in place do not cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        pageUtil.getAdapter().setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RebateList>() {
            @Override
            public void onItemClick(View view, RebateList item, int position, long id) {
                // Opens the detail page with the item id and this fragment's channel key.
                WareDetailActivity.start(getContext(), item.getId(), getSearchChannel(), StringDecoder.decode(""));



            }

        });
        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active does nothing, which avoids a needless
                // reload.
                if (itemSort == 0 || !isCanOperate) {
                    return;
                }
                // The active tab gets the highlight color and the other tab the plain one.
                tv_zonghe.setTextColor(getResources().getColor(R.color.home_tab_txt));
                tv_xiaoliang.setTextColor(getResources().getColor(R.color.exchange_txt));
                itemSort = 0;
                pageUtil.resetAndReload();

            }
        });
        tv_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSort == 1 || !isCanOperate) {
                    return;
                }
                tv_zonghe.setTextColor(getResources().getColor(R.color.exchange_txt));
                tv_xiaoliang.setTextColor(getResources().getColor(R.color.home_tab_txt));
                itemSort = 1;
                pageUtil.resetAndReload();
            }
        });
        tv_saixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanOperate) {
                    return;
                }
                showPriceFilterDialog();

            }
        });
        cv_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanOperate) {
                    return;
                }
                // Toggles the flag and the card color together; grey means off.
                if (coupon == 0) {
                    coupon = 1;
                    cv_quan.setCardBackgroundColor(getResources().getColor(R.color.home_tab_txt));
                } else {
                    coupon = 0;
                    cv_quan.setCardBackgroundColor(0xFFCDCDCD);
                }
                pageUtil.resetAndReload();


            }
        });

        cv_quan.setCardBackgroundColor(0xFFCDCDCD);
        pageUtil.resetAndReload();
        // The keyword comes from the arguments the result activity set before attaching this
        // fragment.
        searchMsg = getArguments().getString(StringDecoder.decode(""));


        // The coupon card is hidden for one channel key and shown for the others.
        cv_quan.setVisibility(getSearchChannel().equals(StringDecoder.decode("")) ? View.GONE : View.VISIBLE);


    }
    private void loadPage(int page) {


        if (!isCanOperate) {
            return;
        }
        isCanOperate = false;
        // Sends the page number and page size together with the current filters; the answer
        // arrives in showImage or showImageError.
        getPresenter().searchWares(searchMsg, page, PagedListLoader.DEFAULT_PAGE_SIZE, getSearchChannel(), getSortParam(itemSort),
                start_price, end_price, coupon);
    }
    private void showPriceFilterDialog() {
        // The dialog is built once and then reused, so the reset button's listener is set only at
        // that time.
        if (sxDialog == null) {
            View view = View.inflate(getContext(), R.layout.dialog_price_filter, null);
            sxDialog = new Dialog(getContext());
            sxDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            sxDialog.setContentView(view);
            sxDialog.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset clears both bounds and reloads.
                    start_price = 0;
                    end_price = 0;
                    pageUtil.resetAndReload();
                    sxDialog.dismiss();


                }
            });
        }
        EditText startPriceInput = sxDialog.findViewById(R.id.et_left_input);
        EditText endPriceInput = sxDialog.findViewById(R.id.et_right_input);
        // The fields are refilled from the current bounds each time the dialog opens, so edits
        // left unconfirmed at an earlier opening are dropped.
        startPriceInput.setText(start_price == 0 ? "" : ("" + start_price));
        endPriceInput.setText(end_price != 0 ? ("" + end_price) : "");
        // This listener is set again on every opening and replaces the previous one.
        sxDialog.findViewById(R.id.btn_start_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String left = startPriceInput.getText().toString();
                String right = endPriceInput.getText().toString();
                // An empty field means no bound on that side.
                start_price = TextUtils.isEmpty(left) ? 0 : Integer.parseInt(left);
                end_price = TextUtils.isEmpty(right) ? 0 : Integer.parseInt(right);

                // keep the smaller value as the lower bound
                if (start_price != 0 && end_price != 0) {
                    // For example, 500 and 100: max is 500, which equals start_price, so the
                    // values swap to 100 and 500. If one side is 0 there is no swap, and 0 stays
                    // as the open bound.
                    int max = Math.max(start_price, end_price);
                    if (max == start_price) {
                        start_price = end_price;
                        end_price = max;
                    }
                }
                pageUtil.resetAndReload();
                sxDialog.dismiss();


            }
        });
        sxDialog.show();
    }

    @Override
    public void showImage(PageResult<RebateList> result) {
        isCanOperate = true;
        // On success the page is appended and the grid is shown; an unsuccessful result is handled
        // like an error.
        if (result.isSuccess()) {
            pageUtil.appendItems(result.getData());
            fl_nodata.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            showEmptyState();
        }

    }

    @Override
    public void showImageError(String msg) {
        isCanOperate = true;
        showEmptyState();

        // The presenter's message is shown to the user as is.
        ToastUtil.show(msg);
    }

    private void showEmptyState() {
        // Only a first page with no results swaps the grid for the no-data view; a failure on a
        // later page keeps the items already loaded on screen.
        if (pageUtil.getCurrentPage() == 1) {
            fl_nodata.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        pageUtil.refreshItems();
    }
}
