/*
 * Checks that HeaderWrapperAdapter puts header views before the rows of a wrapped WareItemAdapter
 * and shifts positions and change notices by the header count. item builds a RebateList from JSON
 * with the given id and title and fixed price, coupon, rate and shop fields. The test wraps two
 * items under one header in a two-column grid, then adds a third item through the inner adapter
 * and watches what the wrapper reports.
 */
package com.android.libs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.ware.adapter.WareItemAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.account.JsonUtil;
import app.account.RebateList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HeaderWrapperAdapterTest extends AppTestBase {

    private static RebateList item(String id, String title) {
        return JsonUtil.fromJson("{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"imageUrl\":\"https://img.example.com/p/"
                + id + ".jpg\",\"price\":\"39.9\",\"coupon\":\"5\",\"rate\":1500,\"sales\":\"120\",\"platform\":\"taobao\","
                + "\"shopType\":\"tmall\"}", RebateList.class);
    }

    @Test
    public void itemPositionsAndChangesAreShiftedByTheHeaderCount() {
        Context context = RuntimeEnvironment.getApplication();
        List<RebateList> items = new ArrayList<>();
        items.add(item("tb1001", "T-shirt"));
        items.add(item("tb1002", "Linen dress"));
        WareItemAdapter inner = new WareItemAdapter(items, context);
        HeaderWrapperAdapter wrapper = new HeaderWrapperAdapter(inner);
        View header = new View(context);
        wrapper.addHeaderView(header);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.setAdapter(wrapper);

        // Two items plus one header make 3; position 2 binds inner position 1, the linen dress,
        // because one header comes first.
        assertEquals(3, wrapper.getItemCount());
        assertSame(header, wrapper.onCreateViewHolder(list, wrapper.getItemViewType(0)).itemView);
        RecyclerView.ViewHolder row = wrapper.onCreateViewHolder(list, wrapper.getItemViewType(2));
        wrapper.onBindViewHolder(row, 2);
        assertTrue(((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString().endsWith("Linen dress"));

        // Holds the start and count of the last insert the wrapper announced.
        final int[] inserted = new int[2];
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        items.add(item("tb1003", "Sun hat"));
        // The inner adapter announces position 2; the wrapper must pass it on as 2 + 1 header = 3,
        // still one item, and count 4 rows.
        inner.notifyItemRangeInserted(2, 1);
        assertEquals(3, inserted[0]);
        assertEquals(1, inserted[1]);
        assertEquals(4, wrapper.getItemCount());
    }
}
