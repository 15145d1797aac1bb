/*
 * The adapter must implement IconTabProvider, or the cast in setViewPager throws. setViewPager
 * builds one ImageView per page inside a LinearLayout and listens to the pager. Scroll callbacks
 * store the page position and offset, scroll the row and redraw the indicator. Selection callbacks
 * mark exactly one tab as selected. setViewPager must run before setOnPageChangeListener, which
 * uses the stored pager.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

// A row of icon tabs, one per page of a ViewPager, with an indicator line under the current tab.
public class MoboSlidingTabStrip extends HorizontalScrollView {

    /**
     * Supplies each page's icon, a tag per position, and whether a tap may move the pager to that
     * page.
     */
    public interface IconTabProvider {
        Drawable getPageIconDrawable(int position);

        int getTag(int position);

        boolean canScrollToTab(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Starts at 0, so no indicator shows until setIndicatorHeight is called.
     */
    private int indicatorHeight;

    // No caller says what the flag means; it is not used.
    public MoboSlidingTabStrip(Context context, boolean flag) {
        super(context);
        // A ViewGroup skips onDraw by default; without this line the indicator would never be
        // drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // Keeps the current tab, moved along by the swipe, in the middle of the row where it can.
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // The row is 400 px wide and the tab has left 200 and width 100. At offset 0.5
                    // this gives 200 + 50 - 150 = 100. HorizontalScrollView clamps the value to
                    // its scroll range.
                    scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        IconTabProvider provider = (IconTabProvider) pager.getAdapter();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The lambda needs its own final copy of the loop index.
            final int position = i;
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.CENTER);
            tab.setImageDrawable(provider.getPageIconDrawable(i));
            tab.setOnClickListener(v -> {
                // A tap on a tab the provider refuses leaves the pager where it is.
                if (provider.canScrollToTab(position)) {
                    pager.setCurrentItem(position);
                }
            });
            // Tabs share the row equally when it fills the strip (setShouldExpand), else keep their own width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Marks the pager's current page at once, since the listener only hears later changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The selected state lets state-list icons show their selected image.
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // The indicator slides toward the next tab as the page offset grows. With the tab at
        // 0..100, the next tab at 100..220 and offset 0.25, it spans 25..130. On the last tab
        // there is no next tab, so it stays put.
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // Drawn along the bottom edge of the tab, indicatorHeight pixels tall.
        canvas.drawRect(left, tab.getBottom() - indicatorHeight, right, tab.getBottom(), indicatorPaint);
    }

    public void setShouldExpand(boolean shouldExpand) {
        setFillViewport(shouldExpand);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setOrientationTab(int orientation) {
        tabsContainer.setOrientation(orientation);
    }

    // The pager hands its events on to the listener after the strip has followed them.
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Calling this before setViewPager fails, because pager is still null.
        pager.addOnPageChangeListener(listener);
    }
}
