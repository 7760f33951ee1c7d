/*
 * Shows the saved list of filter entries with pull-to-refresh and paged loading, lets the user
 * open an entry, and asks the presenter to delete all entries after a confirm dialog. Views are
 * wired in initViewCreate, and initEventAndData requests the first page from the presenter. The
 * presenter answers through showHistorySuccess or showDeleteHisSuccess. showHistorySuccess uses
 * its isLoadMore flag to either append a page or replace the list, and stops the matching spinner
 * of the refresh layout. After a delete, a hint view is shown and a shared countdown timer hides
 * it again; onDestroy cancels that timer.
 */
package com.jalsator.photoquality.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.base.activity.BaseActivity;
import com.jalsator.photoquality.model.bean.FilterEntity;
import com.jalsator.photoquality.presenter.main.HistoryContract;
import com.jalsator.photoquality.presenter.main.HistoryPresenter;
import com.jalsator.photoquality.view.main.adapter.HistoryAdapter;
import com.jalsator.photoquality.widget.dialog.DeleteConfirmDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HistoryActivity extends BaseActivity<HistoryPresenter> implements View.OnClickListener, HistoryContract.HistoryView {


    @BindView(R.id.iv_exit)
    ImageView mIvExit;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.fl_hint)
    FrameLayout mFlHint;
    @BindView(R.id.inflate_view)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created once in initAdapter; both presenter callbacks write to it, so it holds every page
     * loaded since the last refresh.
     */
    private HistoryAdapter mHistoryAdapter;
    @Override
    protected void initViewCreate() {
        super.initViewCreate();
        mIvExit.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        initRecyclerView();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_history_layout;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Starts the first page load; the answer reaches showHistorySuccess with isLoadMore false
        // and replaces the list.
        mPresenter.getRefreshPage();
    }

    private void initRecyclerView() {
        // The list's own size does not follow its content, and with no item animator rows change
        // without animation when pages are replaced or appended.
        mRvList.setHasFixedSize(true);
        mRvList.setItemAnimator(null);
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL); //设置为竖向滚动
        mRvList.setLayoutManager(layoutManager);
        initAdapter();
    }

    private void initAdapter() {
        mHistoryAdapter =new HistoryAdapter();

        //设置动画效果
        mHistoryAdapter.setAnimationEnable(false);
        //设置adapter
        mRvList.setAdapter(mHistoryAdapter);
        //刷新加载事件
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull restarts paging from the first page; the presenter's answer calls
                // finishRefresh through showHistorySuccess.
                mPresenter.getRefreshPage();
                refreshLayout.autoRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page; its answer is appended, and finishLoadMore stops the
                // footer spinner.
                mPresenter.getLoadMorePage();
            }
        });

        setItemClickListener();
    }

    private void setItemClickListener() {
        mHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, which after a refresh and later
                // appends is the first page followed by each loaded page in order.
                FilterEntity filterEntity = (FilterEntity) adapter.getData().get(position);
                QualityActivity.startQualityAty(mContext, filterEntity);
            }
        });
    }
    @Override
    public void showHistorySuccess(List<FilterEntity> data,boolean isLoadMore,boolean isHasMoreData) {
        // Load-more is switched off when the presenter reports no further pages, so the footer
        // stops calling getLoadMorePage. Example: a call with isLoadMore false and isHasMoreData
        // true replaces the rows and keeps paging on; a later call with true and false appends the
        // last page and turns paging off.
        mSmartRefreshLayout.setEnableLoadMore(isHasMoreData);
        if(isLoadMore){
            mHistoryAdapter.addData(data);
            mSmartRefreshLayout.finishLoadMore();
        }else {
            mHistoryAdapter.setList(data);
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showDeleteHisSuccess() {
        // The hint is shown first, and the timer hides it again about three seconds later.
        startHintTimeCount();
        // With the list emptied there is nothing to page, so load-more stays off until a refresh
        // reports more data.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mHistoryAdapter.setList(null);
        mHistoryAdapter.notifyDataSetChanged();
    }

    public static void startHistoryAty(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        // The toolbar's own title is hidden because mTvPageTitle shows the page title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTvPageTitle.setText("History");
        // The more icon opens the delete-all dialog in onClick, so it is made visible here.
        mIvMore.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending hint timer so its onFinish does not touch the hint view after the
        // activity is gone.
        cancelHintTimeCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_exit:
                finish();
                break;
            case R.id.iv_more:
                showDeleteDialog();
                break;
        }
    }


    /**
     * One-shot timer that hides the hint when it finishes; its ticks do nothing.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            try {
                // The hide is posted to the UI thread because it changes a view; any exception
                // from posting is swallowed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFlHint.setVisibility(View.GONE);
                    }
                });
            }catch (Exception e) {
            }
            // Drops the finished timer so mInterTime is null again and a later delete starts a
            // fresh one.
            cancelHintTimeCount();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
    /**
     * The running hint timer, or null when none is active; it is only set and cleared through the
     * two helpers below.
     */
    private TimeCount mInterTime;

    private void startHintTimeCount() {
        mFlHint.setVisibility(View.VISIBLE);
        // A total of 3000 ms with 1000 ms ticks means the hint hides about three seconds after a
        // successful delete. A timer still running from an earlier delete is cancelled first.
        cancelHintTimeCount();
        mInterTime=new TimeCount(3000, 1000);
        mInterTime.start();
    }

    private void cancelHintTimeCount() {
        // Does nothing when no timer is active, as after onFinish or before any delete.
        if (mInterTime != null) {
            mInterTime.cancel();
            mInterTime = null;
        }
    }

    private void showDeleteDialog(){
        DeleteConfirmDialog dialog=new DeleteConfirmDialog(mContext);
        dialog.setOnConfirmClickListener(new DeleteConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Only a confirmed dialog triggers the delete; success comes back through
                // showDeleteHisSuccess.
                mPresenter.deleteAllFilter();
            }
        });
        dialog.show();

    }
}
