/*
 * Presenter for a detail screen. It takes a sku id and a type from the launch extras, and
 * attachView creates the footprint database helper. showLoading fetches the GoodInfo through
 * DataLoader, stores it with its title and records a footprint. It also updates the view according
 * to the type and loads the list from one of two APIs. getCommentInfo and getCommentText return
 * null until that load callback has run.
 */
package app.account;

import android.os.Bundle;

import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.dao.RebateDBHelp;

public class RebatePresenter extends BasePresenter<WareDetailView> implements WareDetailContract {

	private GoodInfo detail;

	private RebateDBHelp rebateDb;
	private String pageTitle;
	private CommentApi rebateApi = new RemoteQueryClient();
	private ConfigApi rebatePagedApi = new ImageApiRepository();
	private String skuId;
	private String type;

	/**
	 * extras must be non-null. A null type would later fail at type.equals in showLoading and
	 * loadList.
	 */
	public RebatePresenter(Bundle extras) {
		skuId = extras.getString(StringDecoder.decode(""));
		type = extras.getString(StringDecoder.decode(""));
	}

	@Override
	public void showLoading() {
		getView().prepareLoad();

		// The callback uses rebateDb, so attachView must have run before the result arrives.
		DataLoader.getInstance().load(skuId, type, new Callback() {
			@Override
			public void onResult(String ids, GoodInfo detail) {
				// detail is stored before loadList runs, because the non-first branch of loadList
				// reads detail.getId().
				RebatePresenter.this.detail = detail;
				pageTitle = detail.getTitle();
				if (RebatePresenter.this.detail.isValid()) {
					loadList();
					rebateDb.addFootprint(ids, type, detail);
					getView().showVideo(RebatePresenter.this.detail);
					if (type.equals(StringDecoder.decode(""))) {
						getView().hideProgress();
					} else if (type.equals(StringDecoder.decode(""))) {
						getView().showEmpty();
					}else if (type.equals(StringDecoder.decode(""))) {
						getView().refreshVideo();
					}else if (type.equals(StringDecoder.decode(""))) {
						getView().hideEmpty();
					}else if (type.equals(StringDecoder.decode(""))) {
						getView().clearVideo();
					}
				} else {
					getView().showRetry();
				}
				// Runs for both valid and invalid results, so the loading state always ends once a
				// result arrives.
				getView().finishLoad();
			}
		});
	}

	@Override
	public GoodInfo getCommentInfo() {
		return detail;
	}

	@Override
	public void attachView(WareDetailView view) {
		super.attachView(view);
		rebateDb = new RebateDBHelp(view.getContext());
	}

	public void loadList() {
		// The type chooses the source: the comment API keyed by sku id, or the paged API keyed by
		// the loaded detail's id, asking for page 1 at the default page size.
		if (type.equals(StringDecoder.decode(""))) {
			rebateApi.loadComment(skuId, new FeedCallback<PageResult<RebateList>>() {
				@Override
				public void onError(Throwable e) {
					super.onError(e);
					getView().showProgress();
				}

				@Override
				public void onSuccess(PageResult<RebateList> rslt) {
					getView().showVideoList(rslt.getData());
				}
			});
		} else {
			rebatePagedApi.saveConfig(detail.getId(), 1, PagedListLoader.DEFAULT_PAGE_SIZE, StringDecoder.decode(""), StringDecoder.decode(""), 0,0,0,new FeedCallback<PageResult<RebateList>>() {
				@Override
				public void onError(Throwable e) {
					super.onError(e);
					getView().showProgress();
				}

				@Override
				public void onSuccess(PageResult<RebateList> rslt) {
					getView().showVideoList(rslt.getData());
				}
			});
		}
	}

	@Override
	public String getCommentText() {
		return pageTitle;
	}

}
