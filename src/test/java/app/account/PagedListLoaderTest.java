/*
 * Drives the home list screens against the test backend, waiting on the refresh layout. Later
 * pages append, a short page stops loading and a refresh replaces the list. Failures keep the rows
 * or clear them, and an empty first page shows the no-data view.
 */
package app.account;

import android.view.View;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.home.view.HomeBannerFragment;
import com.jy.lexiang.ui.home.view.TabWareListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Paging as the home lists use it: the banner tab pages through all 23 products of the backend, 10 a page, under one header row. */
public class PagedListLoaderTest extends AppTestBase {

    /**
     * The layout is idle once no refresh or load is running.
     */
    private static boolean idle(SmartRefreshLayout srl) {
        return srl.getState() == RefreshState.None;
    }

    @Test
    public void laterPagesAppendAShortPageEndsLoadingAndRefreshReplaces() {
        View root = host(new HomeBannerFragment(), "{\"title\":\"Home\"}");
        SmartRefreshLayout srl = root.findViewById(R.id.srl);
        // One header row plus the first ten products.
        waitUntil(() -> count(root) == 11);
        srl.autoLoadMore();
        waitUntil(() -> count(root) == 21 && idle(srl));
        srl.autoLoadMore();
        // The third page holds only three products, giving 1 + 23 = 24 rows. Being short, it ends
        // loading, so a further load is refused.
        waitUntil(() -> count(root) == 24 && idle(srl));
        assertFalse(srl.autoLoadMore());

        srl.autoRefresh();
        // Refresh drops the later pages and shows page one again.
        waitUntil(() -> count(root) == 11 && idle(srl));
    }

    @Test
    public void aFailedPageIsAskedAgainAndAFailedRefreshShowsNoData() {
        View root = host(new HomeBannerFragment(), "{\"title\":\"Home\"}");
        SmartRefreshLayout srl = root.findViewById(R.id.srl);
        View noData = root.findViewById(R.id.fl_nodata);
        waitUntil(() -> count(root) == 11);
        int port = server.getPort();
        server.stop();
        srl.autoLoadMore();
        waitUntil(() -> idle(srl));
        // A failed load keeps the rows already shown and does not switch to the no-data view.
        assertEquals(11, count(root));
        assertEquals(View.GONE, noData.getVisibility());

        // The same port is reused so the app reaches the restarted server at the address it
        // already uses.
        server = BackendServer.start(port);
        srl.autoLoadMore();
        // Page two is asked for again after the failure and now arrives.
        waitUntil(() -> count(root) == 21 && idle(srl));

        server.stop();
        srl.autoRefresh();
        waitUntil(() -> noData.getVisibility() == View.VISIBLE && idle(srl));
        // A failed refresh replaces the list with the no-data view.
        assertEquals(View.GONE, root.findViewById(R.id.lv).getVisibility());
    }

    @Test
    public void anEmptyFirstPageShowsNoData() {
        View root = host(new TabWareListFragment(), "{\"title\":\"Toys\",\"type\":\"toys\"}");
        waitUntil(() -> root.findViewById(R.id.fl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.lv).getVisibility());
        assertEquals(0, count(root));
    }
}
