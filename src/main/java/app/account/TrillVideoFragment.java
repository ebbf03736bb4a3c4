/*
 * Shows a vertically paged video feed: a RecyclerView with PagerSnapHelper shows one item per
 * page, the presenter loads pages, and showTags or showTagError update the shared trillBeans list
 * and the empty view. On each idle scroll, the listener requests the next page when three or fewer
 * items remain from the first visible one, and starts playback on a newly settled item, tracked in
 * lastPosition. Pull-to-refresh and initViews both start from a random page between 1 and 20;
 * onPause releases and onResume restarts the player at lastPosition.
 */
package app.account;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.bumptech.glide.Glide;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.trill.adapter.TrillVideoAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TrillVideoFragment extends BaseMvpFragment<TrillVideoContract> implements TrillVideoView {

    private RecyclerView rv;
    private TrillVideoAdapter videoAdapter;
    private SmartRefreshLayout srl;
    private View fl_nodata;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, never replaced,
     * so the adapter keeps seeing the same list.
     */
    private List<TrillVideoItem> trillBeans;
    private int pageNo;
    /**
     * Set when a page comes back empty while items are already loaded; it blocks further page
     * requests until refreshList clears it.
     */
    private boolean isNoMoreData;
    /**
     * True while a page requested by scrolling is pending, so the listener does not ask twice;
     * showTags and showTagError both clear it.
     */
    private boolean isRequest;
    /**
     * Adapter position of the item whose video was last started; play and release act on this
     * holder.
     */
    private int lastPosition = 0;

    private LinearLayoutManager layoutManager;

    private void requestNextPage() {
        isRequest = true;
        // Pre-increment requests the page after the last one and keeps pageNo in step with it.
        getPresenter().loadPage(++pageNo);
    }

    private void playCurrentVideo() {
        // The holder is null when that position is not laid out, e.g. before the first page
        // arrives, and then nothing plays.
        TrillVideoAdapter.TrillVideoViewHolder currentHolder = (TrillVideoAdapter.TrillVideoViewHolder) rv.findViewHolderForAdapterPosition(lastPosition);
        if (currentHolder != null) {
            currentHolder.startPlayback();
        }
    }

    private void refreshList() {
        // Clearing first sends the next showTags down the full-reload branch with
        // notifyDataSetChanged.
        trillBeans.clear();
        isNoMoreData = false;
        // nextInt(20) yields 0 to 19, so the start page is 1 to 20.
        pageNo = new Random().nextInt(20) + 1;
        getPresenter().loadPage(pageNo);
    }

    private void pauseCurrentVideo() {
        TrillVideoAdapter.TrillVideoViewHolder currentHolder = (TrillVideoAdapter.TrillVideoViewHolder) rv.findViewHolderForAdapterPosition(lastPosition);
        if (currentHolder != null) {
            currentHolder.releasePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCurrentVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        playCurrentVideo();
    }

    @Override
    public void showTagError(String msg) {
        // Clears the in-flight flag so scrolling can request again, and shows the empty view only
        // when nothing has loaded yet.
        isRequest = false;
        srl.finishRefresh();
        if (trillBeans.isEmpty()) {
            fl_nodata.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTags(List<TrillVideoItem> trillBeans) {
        isRequest = false;
        if (trillBeans == null || trillBeans.isEmpty()) {
            // An empty page on an empty list means no data on page 1; a later page may be past the
            // end, so it steps back 5 pages and retries, e.g. page 12 retries 7 and page 4 retries
            // 1 (clamped from -1).
            if (this.trillBeans.isEmpty()) {
                if (pageNo == 1) {
                    fl_nodata.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    pageNo = pageNo - 5;
                    if (pageNo < 1) {
                        pageNo = 1;
                    }
                    getPresenter().loadPage(pageNo);
                }
            } else {
                // An empty page after items exist marks the end of the feed.
                isNoMoreData = true;
            }
        } else {
            for (TrillVideoItem item : trillBeans) {
                // Cover images are preloaded into Glide's cache so they are ready when items bind.
                Glide.with(this).load(item.getCoverUrl()).preload();
            }
            // First batch after a refresh releases the current video and rebinds the whole
            // adapter.
            if (this.trillBeans.isEmpty()) {
                pauseCurrentVideo();
                this.trillBeans.addAll(trillBeans);
                videoAdapter.notifyDataSetChanged();
            } else {
                this.trillBeans.addAll(trillBeans);
                // The inserted range starts at the old size: 10 existing plus 5 new gives start
                // 10, count 5.
                videoAdapter.notifyItemRangeInserted(this.trillBeans.size() - trillBeans.size(), trillBeans.size());
            }
            fl_nodata.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
        // Ends the refresh indicator on every branch, including the retry.
        srl.finishRefresh();
    }

    @Override
    protected TrillVideoContract createPresenter() {
        return new TrillVideoPresenter();
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.app_activity_trillvideo);
        // The snap helper makes each fling settle on a single item, paging the feed.
        new PagerSnapHelper().attachToRecyclerView(rv);
        trillBeans = new ArrayList<>();
        videoAdapter = new TrillVideoAdapter(trillBeans, getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(videoAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With one item per screen, the first visible position is the settled item.
                    int currentPosition = layoutManager.findFirstVisibleItemPosition();
                    Logger.logScroll(trillBeans.size(), currentPosition, trillBeans.size() - currentPosition);
                    // Prefetch threshold: 10 items at position 7 leaves 3, so the next page is
                    // requested unless one is pending or the end was reached.
                    if (trillBeans.size() - currentPosition <= 3 && !isRequest && !isNoMoreData) {
                        Logger.log(StringDecoder.decode(""));
                        requestNextPage();
                    }
                    // The toast appears only when idle again on the last item, already current,
                    // with no more data, i.e. on another attempt to scroll past the end.
                    if (trillBeans.size() - 1 == lastPosition && lastPosition == currentPosition) {
                        if (isNoMoreData) {
                            ToastUtil.show(StringDecoder.decode(""));
                        }
                    }
                    // Playback starts only when the settled position changed, and lastPosition
                    // then follows it.
                    if (lastPosition != currentPosition) {
                        TrillVideoAdapter.TrillVideoViewHolder viewHolder = (TrillVideoAdapter.TrillVideoViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
                        if (viewHolder != null) {
                            viewHolder.startPlayback();
                        }
                        lastPosition = currentPosition;
                    }
                }
            }
        });

        srl.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        srl.setEnableRefresh(true);
        // Loads the first page right away instead of waiting for a pull.
        refreshList();
    }
}
