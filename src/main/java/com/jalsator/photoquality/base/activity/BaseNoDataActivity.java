/*
 * Base for portrait activities that need no presenter or injection. It registers an inner receiver
 * for the three account broadcasts in initBroadcast and unregisters it in onDestroy. It styles the
 * status and navigation bars white with dark icons and offers a storage permission request. The
 * receiver passes logout and login to operationLogInAndOut along with the action string. For
 * force-offline it reads and logs class names. The layout, toolbar, view and data hooks are left
 * empty for subclasses.
 */
package com.jalsator.photoquality.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import com.gyf.immersionbar.ImmersionBar;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.base.atymanage.ActivityController;
import com.jalsator.photoquality.utils.LogUtils;

public abstract class BaseNoDataActivity extends AbstractSimpleActivity {

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Always asks for portrait, whatever value is passed in.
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

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initPrevious() {

    }
    @Override
    protected void initBroadcast() {
        // Registered on this activity instance. onDestroy removes it only if it was created.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalsator.ganggang.FORCE_OFFLINE");  //强制下线广播
        filter.addAction("com.jalsator.ganggang.ACTION.LOGOU");  //退出登陆
        filter.addAction("com.jalsator.ganggang.ACTION.LOGIN");  //账号登陆
        mReceiver = new ForceOfflineReceiver();
        registerReceiver(mReceiver, filter);
    }
    /**
     * Non-null once initBroadcast has run. onDestroy checks it so that an activity which never
     * registered does not call unregisterReceiver.
     */
    ForceOfflineReceiver mReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    protected void initImmersionBar() {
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
    public void checkPermission(){
        // This version is public, unlike the protected one in BaseDialogActivity, so code holding
        // the activity can start the storage request. The listener is empty.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {

            }
        }, R.string.permission_storage, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }


    /**
     * Checks the action against each registered action string in turn. The action itself goes to
     * operationLogInAndOut, so one handler can tell logout from login.
     */
    public class ForceOfflineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()== "com.jalsator.ganggang.FORCE_OFFLINE"){
                try{
                    // Reads mContext's class name and the class name of the activity
                    // ActivityController tracks as current. Any exception in this block is caught
                    // and ignored.
                    String simpleName = mContext.getClass().getSimpleName();
                    String name =  ActivityController.getCurrActivity().getClass().getSimpleName();
                    LogUtils.e("dadasds","能收到广播不,下线广播simpleName:"+simpleName+"name:"+name);
                    /**
                     * 注册过登录页面 或者为登录页面就直接结束
                     */
                    if (!ActivityController.hasAdded("PhoneAuthActivity") && !"PhoneAuthActivity".equals(name)){

                        simpleName.equals(name);
                    }
                }catch (Exception e){

                }
            }else if (intent.getAction()== "com.jalsator.ganggang.ACTION.LOGOU"){
                operationLogInAndOut("com.jalsator.ganggang.ACTION.LOGOU");  //退出登陆
            }else if (intent.getAction()== "com.jalsator.ganggang.ACTION.LOGIN"){
                operationLogInAndOut("com.jalsator.ganggang.ACTION.LOGIN");   //账号登陆
            }
        }
    }
}
