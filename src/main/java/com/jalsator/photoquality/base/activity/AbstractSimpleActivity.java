/*
 * Base activity that adds itself to ActivityController in onCreate and removes itself in
 * onDestroy, binds views with ButterKnife and calls the subclass hooks. It also gives two shared
 * behaviours. One is a double-press exit guarded by a static flag that a Timer clears. The other
 * is a permission flow in which checkPermission stores a listener and a rationale string id for
 * onRequestPermissionsResult to use later.
 */
package com.jalsator.photoquality.base.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsator.photoquality.R;
import com.jalsator.photoquality.base.atymanage.ActivityController;
import com.jalsator.photoquality.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Template for every screen: onCreate sets the content, binds the views, then runs the steps below
 * in a fixed order. Back presses go through onBackPressedSupport.
 */
public abstract class AbstractSimpleActivity extends AppCompatActivity {

    /**
     * The same request code is used by checkPermission and checked by onRequestPermissionsResult,
     * so results for any other code are passed over.
     */
    private static final int REQUEST_PERMISSION = 100;

    protected AppCompatActivity mContext;
    private Unbinder unBinder;
    /**
     * Set by the latest checkPermission call; a second call before the first result arrives
     * replaces both the listener and the rationale.
     */
    private CheckPermListener mPermListener;
    private int mPermRationale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityController.addActivity(this);
        initPrevious();
        setContentView(getLayoutView());
        // Must follow setContentView, because the bound views are looked up in that layout; the
        // later hooks may then use the bound fields.
        unBinder = ButterKnife.bind(this);
        initImmersionBar();
        initToolbar();
        initViewCreate();
        initEventAndData();
        initBroadcast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(this);
        // The unbinder is nulled after unbinding, so a later pass over this block does nothing.
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Subclasses override this instead of onBackPressed; calling it unchanged gives the default
     * back behaviour.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /**
     * Static, so the flag is shared by every screen built on this class, and a second press on
     * another screen still counts.
     */
    private static Boolean mIsExit = false;
    /**
     * 连续两次返回键退出应用
     */
    public void doubleClickExit() {
        if (!mIsExit) {
            mIsExit = true;
            ToastUtils.showToast(getString(R.string.exit_again));
            // 两秒后重置退出标志
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {

                @Override
                public void run() {

                    mIsExit = false;
                }

            };
            // Example: a press at 0 ms and another at 1500 ms exits; if the second press comes at
            // 2500 ms, the toast shows again instead.
            timer.schedule(task, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * 操作登录同退出登陆
     * @param action
     */
    public void operationLogInAndOut(String action){
    }

    /**
     * Runs the listener at once when every permission is held; otherwise asks for them, runs it
     * once all are granted and shows the rationale when one is refused.
     */
    public void checkPermission(CheckPermListener listener, int rationale, String... perms) {
        mPermListener = listener;
        mPermRationale = rationale;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested, not only the missing permission; with {A, B} and
                // only B missing, both are asked for.
                ActivityCompat.requestPermissions(this, perms, REQUEST_PERMISSION);
                return;
            }
        }
        listener.superPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || mPermListener == null) {
            return;
        }
        for (int result : grantResults) {
            // Any single refusal shows the rationale and returns, so the listener does not run.
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(getString(mPermRationale));
                return;
            }
        }
        mPermListener.superPermission();
    }

    public interface CheckPermListener {
        void superPermission();
    }

    protected abstract int getLayoutView();

    /**
     * Runs before the content view is set.
     */
    protected abstract void initPrevious();

    protected abstract void initImmersionBar();

    protected abstract void initToolbar();

    protected abstract void initViewCreate();

    protected abstract void initEventAndData();

    protected abstract void initBroadcast();
}
