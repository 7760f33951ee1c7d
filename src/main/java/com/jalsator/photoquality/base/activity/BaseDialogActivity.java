/*
 * Base for dialog-styled activities that get a presenter of type T through Dagger injection.
 * onCreate styles the window as a full-screen, bottom-anchored panel with a black_50 background,
 * then injects fields before calling the superclass onCreate. initViewCreate attaches the
 * presenter to this view, and onDestroy detaches it and unregisters the receiver. initBroadcast
 * registers an inner receiver for three account actions, which it routes to openLoginPage or
 * operationLogInAndOut. Both of those hooks are empty here for subclasses to fill. Most BaseView
 * callbacks are no-ops; only the error toast and theme switching act.
 */
package com.jalsator.photoquality.base.activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.gyf.immersionbar.ImmersionBar;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.base.BaseView;
import com.jalsator.photoquality.base.atymanage.ActivityController;
import com.jalsator.photoquality.base.presenter.AbstractBasePresenter;
import com.jalsator.photoquality.utils.LogUtils;
import com.jalsator.photoquality.utils.ToastUtils;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public abstract class BaseDialogActivity<T extends AbstractBasePresenter> extends AbstractSimpleActivity implements BaseView, HasFragmentInjector, HasSupportFragmentInjector {

    /**
     * Set by AndroidInjection.inject in onCreate. onDestroy detaches it and sets it back to null.
     */
    @Inject
    protected T mPresenter;
    /**
     * Created and registered in initBroadcast. onDestroy unregisters it only when it is non-null,
     * then clears it so the same receiver is not unregistered twice.
     */
    ForceOfflineReceiver mReceiver;

    /**
     * Returned by supportFragmentInjector() so that androidx fragments hosted here can be injected
     * through this activity.
     */
    @Inject
    DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector;
    @Inject
    DispatchingAndroidInjector<Fragment> frameworkFragmentInjector;

    @Override
    public AndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }

    @Override
    public AndroidInjector<Fragment> fragmentInjector() {
        return frameworkFragmentInjector;
    }

    private boolean isHasScreenShotListener=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Styles the window before injection and before the superclass onCreate, so its attributes
        // are in place before anything the superclass sets up.
        windowColor();
        // Must come before super.onCreate so the injected fields are already set when the
        // superclass setup and anything it triggers run.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

    }

    /**
     * Ignores the requested value and always asks for portrait, so no caller can change the
     * orientation through this method.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected int getLayoutView() {
        return 0;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initViewCreate() {
        // Attaches only when injection supplied a presenter, so the presenter can call back into
        // this activity's BaseView methods.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            LogUtils.e("liuwen", "BaseActivity mPresenter 不为空"+mPresenter.getClass());
        }
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initPrevious() {

    }
    public void windowColor(){
        // Clearing the translucent flag and adding draw-system-bar-backgrounds are both needed for
        // setStatusBarColor to take effect.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //去除半透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//设置系统栏可绘制
        window.setStatusBarColor(getResources().getColor(R.color.black_50));
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_50)));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT in both directions makes the tinted background span the whole screen.
        // Bottom gravity matters only if a subclass shrinks these sizes.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);


        //设置点击窗口外是否关闭本身
        setFinishOnTouchOutside(true);
    }
    @Override
    protected void initBroadcast() {
        // The receiver is registered on this activity instance, so it must be removed in
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalsator.ganggang.FORCE_OFFLINE");  //强制下线广播
        filter.addAction("com.jalsator.ganggang.ACTION.LOGOU");  //退出登陆
        filter.addAction("com.jalsator.ganggang.ACTION.LOGIN");  //账号登陆
        mReceiver = new ForceOfflineReceiver();
        registerReceiver(mReceiver, filter);
    }
    /**
     * 操作登录同退出登陆
     */
    public void operationLogInAndOut(){
    }
    @Override
    protected void onDestroy() {
        // Dropping the presenter and the receiver leaves no reference to this finished activity
        // and stops further broadcast callbacks.
        super.onDestroy();
        if (mPresenter!=null) {
            mPresenter.detachView();
            mPresenter=null;
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNormal() {

    }

    @Override
    public void showNormal(int type) {

    }

    @Override
    public void showNormal(int normal_type, String msg) {

    }

    @Override
    public void showErrorMsg(String msg) {
        // The only error hook that shows anything: a short toast with msg.
        ToastUtils.showToastShort(this, msg);
    }

    @Override
    public void showErrorMsg(String msg, int type) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void useThemeMode(int mode) {
        // Sets the app-wide night mode, then recreates this activity so the new mode applies at
        // once.
        AppCompatDelegate.setDefaultNightMode(mode);
        recreate();
    }

    @Override
    public void reload() {

    }

    @Override
    public void showLoginView() {

    }

    @Override
    public void showLogoutView() {

    }

    /**
     * Empty hook that the receiver calls on force-offline when this activity is the current one.
     */
    public void openLoginPage(){

    }

    @Override
    protected void initImmersionBar() {
        // Sets the status and navigation bars to white with dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true) //使用该属性,必须指定状态栏颜色,不然状态栏透明
                .navigationBarColor(R.color.white)
                .statusBarColorInt(getResources().getColor(R.color.white))//顶部通知栏颜色
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true) //底部返回箭头栏
                .init();
    }


    /**
     * 申请sd卡读写权限
     */
    protected void checkPermission(){
        // Requests read and write external storage, passing the permission_storage string
        // resource. The listener does nothing, so a grant triggers nothing here.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {

            }
        }, R.string.permission_storage, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }


    /**
     * An inner class so it can call this activity's hooks. It checks the action against each
     * registered action string in turn.
     */
    public class ForceOfflineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()== "com.jalsator.ganggang.FORCE_OFFLINE"){
                try{
                    // Compares mContext's simple class name with that of the activity
                    // ActivityController reports as current. Any exception in this block is caught
                    // and ignored.
                    String simpleName = mContext.getClass().getSimpleName();
                    String name =  ActivityController.getCurrActivity().getClass().getSimpleName();
                    LogUtils.e("dadasds","能收到广播不,下线广播simpleName:"+simpleName+"name:"+name);
                    /**
                     * 注册过登录页面 或者为登录页面就直接结束
                     */
                    if (!ActivityController.hasAdded("PhoneAuthActivity") && !"PhoneAuthActivity".equals(name)){

                        // Example: if mContext and the current activity are both of class X and no
                        // PhoneAuthActivity is tracked, openLoginPage runs. Any other activity
                        // receiving the same broadcast does nothing.
                        if (simpleName.equals(name)){
                            openLoginPage();
                        }
                    }
                }catch (Exception e){

                }
            }else if (intent.getAction()== "com.jalsator.ganggang.ACTION.LOGOU"){
                // Logout and login reach the same argument-free hook, so it cannot tell the two
                // actions apart.
                operationLogInAndOut();  //退出登陆
            }else if (intent.getAction()== "com.jalsator.ganggang.ACTION.LOGIN"){
                operationLogInAndOut();  //账号登陆
            }
        }
    }
}
