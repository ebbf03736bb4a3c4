/*
 * Drives the video tab of the main screen against the backend each test starts. openVideos selects
 * the third bottom tab, waits until a list with id rv exists and returns the view of the fragment
 * tagged tab2, which every test then inspects. The tests cover playing, pausing and buying from
 * the first row, a refresh that fails after the backend stops, and a further page handed straight
 * to the fragment.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.MainActivity;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TrillVideoFragmentTest extends AppTestBase {

    /**
     * The wait on rv runs the looper until the fragment has inflated its layout, so getView()
     * below has a view to return.
     */
    private static View openVideos() {
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        waitUntil(() -> main.findViewById(R.id.rv) != null);
        return main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    @Test
    public void feedPlaysTheFirstVideoPausesOnTapAndBuyOpensTheDetail() {
        signIn("13800000001", "123456");
        View root = openVideos();
        RecyclerView rv = root.findViewById(R.id.rv);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, root.findViewById(R.id.fl_nodata).getVisibility());

        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        // The play icon is hidden while the first video plays; tapping fl_full pauses it and shows
        // the icon.
        assertEquals(View.GONE, item.findViewById(R.id.iv_play).getVisibility());
        item.findViewById(R.id.fl_full).performClick();
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_play).getVisibility());

        item.findViewById(R.id.tv_goto_buy).performClick();
        assertEquals(WareDetailActivity.class.getName(), started());
    }

    @Test
    public void aFailedRefreshEndsTheRefreshAndShowsNoData() {
        View root = openVideos();
        RecyclerView rv = root.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // With the server gone the refresh fails; the second wait checks that the refresh layout
        // returns to None instead of staying in a refreshing state.
        server.stop();
        SmartRefreshLayout srl = root.findViewById(R.id.srl);
        srl.autoRefresh();
        waitUntil(() -> root.findViewById(R.id.fl_nodata).getVisibility() == View.VISIBLE);
        waitUntil(() -> srl.getState() == RefreshState.None);
    }

    @Test
    public void aFurtherPageIsAnnouncedToTheList() {
        View root = openVideos();
        RecyclerView rv = root.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        int shown = rv.getAdapter().getItemCount();
        boolean[] inserted = new boolean[1];
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Each insert overwrites the flag, so the last one decides: it must start at the
                // old row count (10 rows shown means position 10) and add one item. The assert
                // runs right after showTags, so the notice must come synchronously.
                inserted[0] = positionStart == shown && itemCount == 1;
            }
        });
        TrillVideoFragment videos = FragmentManager.findFragment(root);
        videos.showTags(Collections.singletonList(JsonUtil.fromJson(
                "{\"goodsId\":\"next\",\"title\":\"Next\",\"type\":\"B\",\"videoUrl\":\"http://localhost/v.mp4\"}",
                TrillVideoItem.class)));
        assertTrue(inserted[0]);
    }
}
