// Stand-in for the BannerViewPager library: a non-looping, non-auto-scrolling pager built on
// ViewPager2, with page margin, reveal of neighbouring pages and page clicks. No indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private OnPageClickListener pageClickListener;
    private int pageMargin;
    private int revealWidth;
    private BaseBannerAdapter<T> adapter;
    private ViewPager2 viewPager;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept for the caller's chain; without auto-scroll there is nothing to start or stop. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.setPageClickListener(listener);
        }
        return this;
    }

    /** No indicator is drawn, so this has no effect. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    public BannerViewPager<T> setPageMargin(int px) {
        this.pageMargin = px;
        return this;
    }

    /** Width in px of the neighbouring pages left visible on each side. */
    public BannerViewPager<T> setRevealWidth(int px) {
        this.revealWidth = px;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setPageClickListener(pageClickListener);
        return this;
    }

    /** Pages never wrap around, so there is nothing to set. */
    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        return this;
    }

    /** Adds the ViewPager2 showing the adapter's pages; call after the setters. */
    public void create() {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        if (viewPager == null) {
            viewPager = new ViewPager2(getContext());
            addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewPager.setAdapter(adapter);
        if (pageMargin > 0) {
            viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        }
        if (revealWidth > 0) {
            // The inner RecyclerView is padded so each neighbour shows revealWidth px past the
            // page margin.
            ViewGroup recycler = (ViewGroup) viewPager.getChildAt(0);
            int padding = revealWidth + pageMargin;
            recycler.setPadding(padding, 0, padding, 0);
            recycler.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
        }
    }

    /** Replaces all pages with the given data. */
    public void refreshData(List<T> list) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before refreshData");
        }
        adapter.setData(list);
    }
}
