/*
 * Bottom sheet listing five fixed share targets in a four-column grid. The target list and window
 * are prepared in the constructor, while the grid and its adapter are bound in show, once the
 * content view exists. Picking a target forwards its ShareData to the registered listener and
 * closes the panel. Cancel or a touch outside closes it with no callback.
 */
package com.jalsator.photoquality.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.model.bean.ShareData;
import com.jalsator.photoquality.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹框
 */

public class SharePanelDialog extends Dialog implements View.OnClickListener {

    private AppCompatActivity context;
    private TextView mTvCancel;
    private Window mDialogWindow;
    private RecyclerView mRvList;
    private ShareAdapter mAdapter;
    /**
     * Built once in the constructor with ids 1 to 5 in display order. With four columns, the grid
     * shows four targets in the first row and the fifth alone in the second.
     */
    private List<ShareData> mShareData;

    public SharePanelDialog(AppCompatActivity context) {
        super(context, R.style.notInputDialog);
        this.context = context;
        initDataAndView();
    }

    private void initDataAndView() {
        mShareData = new ArrayList<>();
        ShareData facebook = new ShareData();
        facebook.setId(1);
        facebook.setShareName("Facebook");
        facebook.setShareImgRes(R.drawable.ic_share_facebook);
        mShareData.add(facebook);
        ShareData ins = new ShareData();
        ins.setId(2);
        ins.setShareName("instagram");
        ins.setShareImgRes(R.drawable.ic_share_instagram);
        mShareData.add(ins);
        ShareData twitter = new ShareData();
        twitter.setId(3);
        twitter.setShareName("Twitter");
        twitter.setShareImgRes(R.drawable.ic_share_twitter);
        mShareData.add(twitter);
        ShareData snapChat = new ShareData();
        snapChat.setId(4);
        snapChat.setShareName("Snapchat");
        snapChat.setShareImgRes(R.drawable.ic_share_snapchat);
        mShareData.add(snapChat);
        ShareData message = new ShareData();
        message.setId(5);
        message.setShareName("Message");
        message.setShareImgRes(R.drawable.ic_share_message);
        mShareData.add(message);

        // init runs last, after the list is filled, and only sets up the window; views are bound
        // later in initView.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // initView runs on every show, after super.show, so each opening rebinds the views and
        // installs a new ShareAdapter over the same list.
        initView();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_panel_layout, null);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        mDialogWindow = getWindow();
        mDialogWindow.setWindowAnimations(R.style.BottomAnimation);
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        // Bottom gravity with MATCH_PARENT width pins the panel to the bottom edge across the full
        // width; the window animation comes from the BottomAnimation style.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialogWindow.setAttributes(lp);
        mDialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        view.setBackgroundColor(context.getResources().getColor(R.color.black));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mRvList = findViewById(R.id.rv_list);
        mTvCancel.setOnClickListener(this);

        GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvList.setLayoutManager(manager);
        mAdapter = new ShareAdapter();
        mRvList.setAdapter(mAdapter);
        mAdapter.setList(mShareData);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is read from the adapter's data by position, so it is the ShareData
                // shown in the tapped cell.
                ShareData data = (ShareData) adapter.getData().get(position);
                // Without a listener, a tap does nothing and the panel stays open; with one, the
                // listener runs before dismiss.
                if (shareListener != null) {
                    shareListener.onShareClick(data);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    private class ShareAdapter extends BaseQuickAdapter<ShareData, BaseViewHolder> {

        public ShareAdapter() {
            super(R.layout.item_share_layout);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ShareData item) {
            baseViewHolder.setText(R.id.tv_share, item.getShareName());
            // Icons load through GlideUtils from the drawable id stored on each ShareData, using
            // the dialog's activity as context.
            GlideUtils.showNativeImage(context, baseViewHolder.getView(R.id.iv_share), item.getShareImgRes());
        }
    }

    private OnShareClickListener shareListener;

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.shareListener = listener;
    }

    public interface OnShareClickListener {
        void onShareClick(ShareData data);
    }
}
