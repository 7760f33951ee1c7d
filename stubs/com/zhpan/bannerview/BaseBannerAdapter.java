// Stand-in for the BannerViewPager library's page adapter: holds the page data, inflates
// getLayoutId(viewType) for each page, has subclasses bind it, and reports page clicks.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds page data for a ViewPager2 and reports page clicks; unlike the library's adapter, which
 * reports a far larger item count so pages loop when looping is on and there are several pages,
 * getItemCount here always returns the plain list size.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private final List<T> data = new ArrayList<>();
    private BannerViewPager.OnPageClickListener pageClickListener;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        pageClickListener = listener;
    }

    @Override
    public final BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 requires every page to fill it.
        ViewGroup.LayoutParams lp = page.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        final BaseViewHolder<T> holder = new BaseViewHolder<>(page);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (pageClickListener != null && position != RecyclerView.NO_POSITION) {
                    pageClickListener.onPageClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        bindData(holder, data.get(position), position, data.size());
    }

    @Override
    public final int getItemCount() {
        return data.size();
    }
}
