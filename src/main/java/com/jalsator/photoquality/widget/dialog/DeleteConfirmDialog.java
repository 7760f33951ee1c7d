/*
 * Shows a titleless confirm dialog at 88% of the display width over a dimmed backdrop. Cancel or a
 * touch outside just closes it; confirm calls the registered listener and then closes it.
 */
package com.jalsator.photoquality.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsator.photoquality.R;

public class DeleteConfirmDialog extends Dialog implements View.OnClickListener {

    private AppCompatActivity context;
    private TextView mTvCancel, mTvConfirm;
    private Window mDialogWindow;

    public DeleteConfirmDialog(AppCompatActivity context) {
        super(context, R.style.notInputDialog);
        this.context = context;
        // All setup runs in the constructor, so the views exist and the listener can be set before
        // show.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_layout, null);
        // requestWindowFeature must run before setContentView, so init calls it first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        initView();
        setCanceledOnTouchOutside(true);
        mDialogWindow = getWindow();
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        // For a 1080px-wide display, 1080 * 0.88 = 950.4, which truncates to 950px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f);
        mDialogWindow.setAttributes(lp);
        mDialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialogWindow.setBackgroundDrawableResource(R.drawable.bg_cirbead_4_rect_fill_1e1e1e);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        setOnClickListener();
    }

    private void setOnClickListener() {
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // The listener is called without a null check, so setOnConfirmClickListener must be
            // called before the dialog can be confirmed. dismiss comes after the call, so the
            // listener runs while the dialog is still showing.
            confirmListener.onConfirmClick();
            dismiss();
        }
    }


    private OnConfirmClickListener confirmListener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
