/*
 * Shows a titleless save-progress dialog at 88% of the display width over a dimmed backdrop, which
 * outside touches do not close. Callers push progress into its bar and dismiss it themselves.
 */
package com.jalsator.photoquality.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsator.photoquality.R;

public class SaveLoadingDialog extends Dialog {

    private AppCompatActivity context;
    private ProgressBar mPbLoading;
    private Window mDialogWindow;

    public SaveLoadingDialog(AppCompatActivity context) {
        super(context, R.style.notInputDialog);
        this.context = context;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_loading_layout, null);
        // requestWindowFeature has to come before setContentView, and initView needs the content
        // set before findViewById can find pb_loading.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        initView();
        setCanceledOnTouchOutside(false);
        mDialogWindow = getWindow();
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f);
        mDialogWindow.setAttributes(lp);
        mDialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        mPbLoading = findViewById(R.id.pb_loading);
    }

    public void updateProgress(int progress) {
        // Values pass straight to the ProgressBar, which keeps them within its own range.
        mPbLoading.setProgress(progress);
    }
}
