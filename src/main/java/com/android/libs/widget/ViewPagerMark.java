/*
 * Wraps a ViewPager in a LinearLayout and draws a row of page dots over its bottom edge, with a
 * highlight that slides between dots as pages scroll. PageChangeRelay records the current page and
 * scroll fraction, forwards every event to the caller's listener and drives the optional
 * auto-advance. dispatchDraw builds cached dot and mask bitmaps on first use, then draws the
 * highlight clipped to the mask shape. Setters that change the dot layout or the adapter recycle
 * the cache so the next draw rebuilds it.
 */
package com.android.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerMark extends LinearLayout {

    /**
     * Sits between the inner pager and the caller's listener, keeping the indicator state and
     * auto-advance in step with paging.
     */
    class PageChangeRelay implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (userPageListener != null) {
                userPageListener.onPageScrollStateChanged(state);
            }
            if (cycleEnabled) {
                // The auto-advance chain is continued here: cycleTask does not post itself again,
                // so the next step is scheduled when the pager's scroll state changes.
                postDelayed(cycleTask, cycleTime);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A non-zero offset means a page is moving, so the pending auto-advance is cancelled
            // while scrolling is under way.
            if (cycleEnabled && positionOffset != 0) {
                removeCallbacks(cycleTask);
            }
            currentPage = position;
            ViewPagerMark.this.positionOffset = positionOffset;
            if (userPageListener != null) {
                userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // A settled page has no fraction, so dispatchDraw draws a single highlight.
            positionOffset = 0;
            if (userPageListener != null) {
                userPageListener.onPageSelected(position);
            }
        }

    }

    /**
     * With scrollable false it neither handles nor intercepts touches, so swiping does nothing
     * while setCurrentItem still changes pages.
     */
    public class LockableViewPager extends ViewPager {
        private boolean scrollable = true;

        public LockableViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (scrollable) {
                return super.onTouchEvent(event);
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return scrollable && super.onInterceptTouchEvent(event);
        }

        public void setScrollble(boolean scrollble) {
            this.scrollable = scrollble;
        }
    }

    private int currentPage;
    private int dotRadius;
    /**
     * Centre x of the first dot in bitmap coordinates, set by buildBitmaps.
     */
    private int firstDotX;
    /**
     * Gap in pixels between the dots and the bottom edge of the view.
     */
    private int pointY;
    private int dotSpacing;
    private int gravity;
    private boolean indicatorEnabled;
    private float positionOffset;
    /**
     * Cached dot and mask bitmaps, created together; null means they must be rebuilt on the next
     * draw.
     */
    private Bitmap dotsBitmap;
    private Bitmap maskBitmap;
    private LockableViewPager viewPager;
    private Paint currentPaint;
    private Paint layerPaint;
    private Paint otherPaint;
    private ViewPager.OnPageChangeListener userPageListener;

    private boolean cycleEnabled;
    Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                int currentItem = viewPager.getCurrentItem();
                // Wraps from the last page to the first; with 4 pages, item 3 becomes (3 + 1) % 4
                // = 0.
                currentItem = (currentItem + 1) % viewPager.getAdapter().getCount();
                viewPager.setCurrentItem(currentItem);
            }
        }
    };

    private int cycleTime;

    public ViewPagerMark(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private int dpToPx(float f) {
        // The cast truncates; at density 2.75, 3 dp gives 8.25 and becomes 8 px.
        return (int) (getContext().getResources().getDisplayMetrics().density * f);
    }

    private void init(Context context) {

        indicatorEnabled = true;
        currentPage = 0;
        positionOffset = 0;
        gravity = 0;

        // The pager fills the layout, and the dots are drawn over it in dispatchDraw.
        viewPager = new LockableViewPager(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(layoutParams);
        viewPager.setOnPageChangeListener(new PageChangeRelay());
        addView(viewPager);

        dotRadius = dpToPx(3);
        dotSpacing = dpToPx(4);
        pointY = dpToPx(5);

        currentPaint = new Paint();
        otherPaint = new Paint();
        currentPaint.setColor(Color.WHITE);
        currentPaint.setAntiAlias(true);
        otherPaint.setColor(0x33FF0000);
        otherPaint.setAntiAlias(true);

        layerPaint = new Paint();

        cycleTime = 5000;
    }

    /**
     * The indicator is drawn only when an adapter is set, the indicator is on and there are at
     * least two pages.
     */
    private boolean hasMultiplePages() {
        if (viewPager.getAdapter() != null && indicatorEnabled && viewPager.getAdapter().getCount() > 1) {
            return true;
        }
        return false;
    }

    private void recycleBitmaps() {
        // Both bitmaps are always created together, so checking one is enough.
        if (dotsBitmap != null) {
            dotsBitmap.recycle();
            maskBitmap.recycle();
            dotsBitmap = null;
            maskBitmap = null;
        }
    }

    private void buildBitmaps() {
        int count = viewPager.getAdapter().getCount();
        // Total dot row width; for example 5 pages, radius 8 and spacing 11 give 80 + 44 = 124 px.
        int bitmapWidth = dotRadius * 2 * count + dotSpacing * (count - 1);

        // 1 places the dots towards the left, 2 towards the right, anything else centres them
        switch (gravity) {
            case 1:
                // Adding dotRadius turns the row's left edge into the first dot's centre; with a
                // width of 1080, 10% of the 956 px free space is 95.6, giving 103.
                this.firstDotX = (int) ((getWidth() - bitmapWidth) * 0.1 + dotRadius);

                break;
            case 2:
                this.firstDotX = (int) ((getWidth() - bitmapWidth) * 0.9 + dotRadius);
                break;
            default:
                this.firstDotX = (getWidth() - bitmapWidth) / 2 + dotRadius;
        }

        // Both bitmaps span the whole view width and one dot diameter in height, so they are drawn
        // at x 0.
        dotsBitmap = Bitmap.createBitmap(getWidth(), dotRadius * 2, Bitmap.Config.ARGB_4444);
        maskBitmap = Bitmap.createBitmap(getWidth(), dotRadius * 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(dotsBitmap);

        for (int i = 0; i < count; i++) {
            int x = firstDotX + (dotRadius * 2 + dotSpacing) * i;
            canvas.drawCircle(x, dotRadius, dotRadius, otherPaint);
        }

        canvas = new Canvas(maskBitmap);
        Paint darkPaint = new Paint();
        darkPaint.setColor(Color.BLACK);
        darkPaint.setAntiAlias(true);
        for (int i = 0; i < count; i++) {
            int x = firstDotX + (dotRadius * 2 + dotSpacing) * i;
            // The mask is opaque only inside the dots, so only its alpha decides where the
            // highlight shows.
            canvas.drawCircle(x, dotRadius, dotRadius, darkPaint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (!hasMultiplePages()) {
            return;
        }

        if (dotsBitmap == null) {
            buildBitmaps();
        }

        Bitmap indicatorBitmap = Bitmap.createBitmap(dotsBitmap.getWidth(), dotsBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas indicatorCanvas = new Canvas(indicatorBitmap);

        // Clears the SRC_IN mode left over from the previous frame so the highlight is drawn
        // normally.
        currentPaint.setXfermode(null);
        if (positionOffset == 0) {
            int x = firstDotX + (dotRadius * 2 + dotSpacing) * currentPage;
            // The highlight is one pixel larger in radius and one pixel further left, so it covers
            // the dot fully once clipped.
            indicatorCanvas.drawCircle(x - 1, dotRadius, dotRadius + 1, currentPaint);
        } else {
            // While scrolling, one circle leaves the current dot moving right and another enters
            // the next dot from its left; with radius 8 and offset 0.25, the first is 4 px right
            // of the current centre and the second 12 px left of the next centre.
            float x = firstDotX + (dotRadius * 2 + dotSpacing) * currentPage + (dotRadius * 2 * positionOffset);
            indicatorCanvas.drawCircle(x - 1, dotRadius, dotRadius + 1, currentPaint);
            x = firstDotX + (dotRadius * 2 + dotSpacing) * (currentPage + 1) - (dotRadius * 2 * (1 - positionOffset));
            indicatorCanvas.drawCircle(x - 1, dotRadius, dotRadius + 1, currentPaint);
        }

        // Clip the moving indicator to the dot shapes of the mask
        Bitmap islandBitmap = Bitmap.createBitmap(dotsBitmap.getWidth(), dotsBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas islandCanvas = new Canvas(islandBitmap);
        // An offscreen layer makes SRC_IN keep highlight pixels only where the mask is opaque, so
        // the parts of the circles between dots are dropped.
        int sc = islandCanvas.saveLayer(0, 0, islandBitmap.getWidth(), islandBitmap.getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);
        islandCanvas.drawBitmap(maskBitmap, 0, 0, layerPaint);
        currentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        islandCanvas.drawBitmap(indicatorBitmap, 0, 0, currentPaint);
        islandCanvas.restoreToCount(sc);

        // The highlight goes over the dots, with the row's bottom pointY pixels above the view's
        // bottom edge.
        canvas.drawBitmap(dotsBitmap, 0, getHeight() - pointY - dotRadius * 2, layerPaint);
        canvas.drawBitmap(islandBitmap, 0, getHeight() - pointY - dotRadius * 2, layerPaint);
    }

    public int getCount() {
        // Requires an adapter to have been set.
        return viewPager.getAdapter().getCount();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (cycleEnabled) {
            // Removing first stops a reattach from queuing a second auto-advance.
            removeCallbacks(cycleTask);
            postDelayed(cycleTask, cycleTime);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width moves the dot positions, so the cache is dropped.
        recycleBitmaps();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(cycleTask);
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // The page count may change, which changes the dot row.
        recycleBitmaps();
    }

    public void setCurrentColor(int color) {
        currentPaint.setColor(color);
        recycleBitmaps();
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setCycle(boolean cycle) {
        cycleEnabled = cycle;
        if (cycle) {
            postDelayed(cycleTask, cycleTime);
        } else {
            removeCallbacks(cycleTask);
        }
    }

    /**
     * Read only when the next auto-advance is posted.
     */
    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    @Override
    public void setGravity(int gravity) {
        // Does not call the LinearLayout version; the value only places the dots: 1 left, 2 right,
        // anything else centred.
        this.gravity = gravity;
        recycleBitmaps();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.userPageListener = listener;
    }

    public void setOtherColor(int color) {
        otherPaint.setColor(color);
        recycleBitmaps();
    }

    public void setPointY(int pointY) {
        // Already in pixels with no conversion, and used only at draw time, so the cache is kept.
        this.pointY = pointY;
    }

    public void setRadius(int dp) {
        // Takes dp and stores pixels, dropping the cache because the dot sizes change.
        dotRadius = dpToPx(dp);
        recycleBitmaps();
    }

    public void setScrollble(boolean scrollble) {
        viewPager.setScrollble(scrollble);
    }

}
