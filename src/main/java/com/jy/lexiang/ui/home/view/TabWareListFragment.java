/*
 * Shows a two-column grid of RebateList items for one tab, whose TabBean comes from the fragment
 * arguments. The PagedListLoader's page requests go through loadPage to
 * WarePresenter.loadWaresOfType with the tab's type. Results return through showWares or
 * showWaresError. Entries with an empty image URL are dropped before the rest are appended.
 * loadPage and openWare are protected, so subclasses can change the request or the tap action.
 */
package com.jy.lexiang.ui.home.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.libs.adapter.ItemAdapter;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.ware.adapter.WareItemAdapter;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.account.WareListView;
import app.account.BaseMvpFragment;
import app.account.PageResult;
import app.account.WareListContract;
import app.account.PagedListLoader;
import app.account.RebateList;
import app.account.TabBean;
import app.account.ToastUtil;
import app.account.WarePresenter;

public class TabWareListFragment extends BaseMvpFragment<WareListContract> implements WareListView {

	/**
	 * Protected so subclasses can reach the grid.
	 */
	protected RecyclerView recyclerView;
	private View fl_nodata;
	private TabBean tabBean;
	private PagedListLoader pageUtil;
	private SmartRefreshLayout srl;

	private void showEmpty() {
		if (pageUtil.getCurrentPage() == 1) {
			fl_nodata.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
		pageUtil.refreshItems();
	}

	@Override
	public void showWaresError(String errmsg) {
		showEmpty();
		ToastUtil.show(errmsg);
	}

	@Override
	protected WareListContract createPresenter() {
		return new WarePresenter();
	}

	protected void openWare(RebateList model) {
		// The tab title is passed along with the item's id and name.
		WareDetailActivity.start(getContext(), model.getId(), model.getName(), tabBean.getTitle());
	}

	protected void loadPage(int pageNum) {
		getPresenter().loadWaresOfType(tabBean.getType(), pageNum, PagedListLoader.DEFAULT_PAGE_SIZE);
	}

	@Override
	public void showWares(PageResult<RebateList> pageResult) {
		List<RebateList> rebates = pageResult.getList();
		// Needs a successful result with at least one item; a null or empty list goes to
		// showEmpty.
		if (pageResult.isSuccess() && rebates != null && !rebates.isEmpty()) {
			// Removing by index needs the i-- so the element that shifts into slot i is checked
			// too. For example, with empty URLs at 0 and 1, removing 0 moves the next one into
			// slot 0, and the decrement makes the loop test it again.
			for (int i = 0; i < rebates.size(); i++) {
				if (TextUtils.isEmpty(rebates.get(i).getImageUrl())) {
					rebates.remove(i);
					i--;
				}
			}
			// If every item lacked an image, an empty list is appended and the grid is still
			// shown.
			pageUtil.appendItems(rebates);
			fl_nodata.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		} else {
			showEmpty();
		}
	}

	@Override
	protected void initViews() {
		// The arguments must hold the TabBean put there by the creating fragment. loadPage and
		// openWare both read tabBean, so it is set first.
		tabBean = (TabBean) getArguments().getSerializable(StringDecoder.decode(""));
		setContentLayout(R.layout.fragment_tab_ware_list);
		srl = (SmartRefreshLayout) findView(R.id.srl);
		recyclerView = (RecyclerView) findView(R.id.lv);
		fl_nodata = findView(R.id.fl_nodata);
		// The views are looked up before the loader is built, because the loader takes the refresh
		// layout and the grid.
		pageUtil = new PagedListLoader<RebateList>(srl, recyclerView, WareItemAdapter.class, new PagedListLoader.PageRequestListener() {
			@Override
			public void requestPage(int pageIndex) {
				loadPage(pageIndex);
			}
		});
		pageUtil.getAdapter().setOnItemClickListener(new ItemAdapter.OnItemClickListener<RebateList>() {
			@Override
			public void onItemClick(View view, RebateList model, int position, long id) {
				openWare(model);
			}
		});
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
		recyclerView.setLayoutManager(layoutManager);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		loadPage(1);
	}
}
