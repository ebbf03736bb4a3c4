/*
 * Builds one text label per page of a ViewPager inside a horizontal strip and keeps the two in
 * step. A tap on a label moves the pager. Each page change recolors the labels and scrolls the
 * chosen one toward the middle. setViewPager needs the pager's adapter already set, because the
 * label count comes from it.
 */
package com.jy.lexiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jy.lexiang.R;

/**
 * The quick-buy tab strip: one label per page of the bound ViewPager (the labels are its own,
 * the pager's adapter has no titles); a tap selects the page, the page's label is highlighted.
 */
public class QuickBuyTabView extends HorizontalScrollView {

    private final LinearLayout tabContainer;
    private ViewPager viewPager;

    public QuickBuyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Labels are read by page index, so the array needs at least as many entries as the pager
        // has pages.
        String[] labels = getResources().getStringArray(R.array.quick_buy_tabs);
        // Twelve density-independent pixels: at density 2 this is 24 pixels on each side.
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        tabContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(labels[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Before layout, positions and widths are zero, so this first call sets the colors and
        // scrolls to 0.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? 0xFFF04848 : 0xFF333333);
        }
        View selected = tabContainer.getChildAt(position);
        // Centers the label: with the label's left edge at 300, a strip 400 wide and a label 80
        // wide, this gives 300 - 160 = 140. Values past either end are clamped by the scroll view.
        smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
    }
}
