/*
 * Static helpers for screen measurements: reading display metrics through WindowManager or
 * Resources, converting between px and dp, hiding the navigation bar, and looking up system bar
 * heights by framework resource name. Most reads use getMetrics on the default display, which can
 * leave out areas taken by system decorations; getRealMetrics reports the full physical size. The
 * getters differ in failure handling: the dp and density getters return 0 on any exception, the
 * conversions return their input unchanged, and the PX getters let exceptions propagate.
 */
package com.jalsator.photoquality.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 隐藏底部导航栏
     *
     * @param context 上下文
     */
    public static void hideBottomUIMenu(Context context) {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // The context must be an Activity, or the cast throws. On API 12–18 only
            // HIDE_NAVIGATION is set, which the system clears on the next touch.
            View v = ((Activity) context).getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = ((Activity) context).getWindow().getDecorView();
            // On API 19 and above, IMMERSIVE_STICKY is added so the bar stays hidden and comes
            // back only briefly on a swipe. At API 11 and below, neither branch runs.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * An instance method, unlike the rest, and it only logs. For example, 1080 × 2340 px at
     * density 3.0 logs 360 and 780 dp, with fractions truncated by the int cast.
     */
    public void lookScreenWidhtAndHeight(Context context) {
        WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(metrics);
        int Sreen_width = metrics.widthPixels; //这两个参数就是手机屏幕的高宽
        int Sreen_heigh = metrics.heightPixels;

        float density = metrics.density;
        int densityDpi = metrics.densityDpi;

        //把具体px参数换成dp参数
        int Sreen_width_dp = (int) (Sreen_width / density);
        int Sreen_heigh_dp = (int) (Sreen_heigh / density);
        LogUtils.e("123", Sreen_width_dp+"======"+Sreen_heigh_dp);
    }

    /**
     * 获取屏幕宽度（dp）
     */
    public static int getScreenWidth(Context context){
        try{
            WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics metrics = new DisplayMetrics();
            wm1.getDefaultDisplay().getMetrics(metrics);

            // Truncates rather than rounds: 1080 px at density 2.75 gives 392.7, returned as 392.
            return (int) (metrics.widthPixels / metrics.density);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * 获取屏幕高度(dp)
     */
    public static int getScreenHeight(Context context){
        try{
            WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics metrics = new DisplayMetrics();
            wm1.getDefaultDisplay().getMetrics(metrics);

            return (int) (metrics.heightPixels / metrics.density);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * 获取density
     */
    public static float getScreenDensity(Context context){
        try{
            WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm1.getDefaultDisplay().getMetrics(metrics);
            // A failure yields 0, so a caller that divides by this value must check for it first.
            return metrics.density;
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidthPX(Context context){
        WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(metrics);
        // Unlike the dp getters, there is no try block, so a null WindowManager throws to the
        // caller.
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeightPX(Context context){
        WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Logs getMetrics values, which can exclude system bar areas; compare with
     * getRealScreenRelatedInformation.
     */
    public static void getScreenRelatedInformation(Context activity){
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(displayMetrics);

            Log.e("fsdsss", "widthPixels = " + displayMetrics.widthPixels +
                    ",heightPixels = " + displayMetrics.heightPixels +
                    "\n,densityDpi = " + displayMetrics.densityDpi +
                    "\n,density = " + displayMetrics.density+
                    ",scaledDensity = " + displayMetrics.scaledDensity);
        }
    }

    public static void getRealScreenRelatedInformation(Context activity){
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            // getRealMetrics reports the full display, including areas taken by system bars.
            display.getRealMetrics(displayMetrics);

            Log.e("fsdsss", "widthPixels = " + displayMetrics.widthPixels
                    + ",heightPixels = " + displayMetrics.heightPixels
                    + "\n,densityDpi = " + displayMetrics.densityDpi +
                    "\n,density = " + displayMetrics.density+
                    ",scaledDensity = " + displayMetrics.scaledDensity);
        }
    }

    /**
     * 将dp设置转换为px
     *
     * @param dp dp 值
     * @return px 值
     */
    public static int dp2px(Context context, float dp) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds non-negative results to the nearest pixel: 10 dp at density 2.75
            // is 27.5 + 0.5 = 28. On failure the dp value is returned as if the density were 1.
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    /**
     * 将px设置转换为dp
     *
     * @param px px 值
     * @return dp 值
     */
    public static int px2dp(Context context, float px) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in reverse: 100 px at density 3.0 is 33.3 + 0.5, truncated to 33.
            return (int) (px / scale + 0.5f);
        } catch (Exception e) {
            return (int) px;
        }
    }

    /**
     * 获取手机屏幕宽度 px
     *
     * @return width 手机屏幕宽度
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // When there is no WindowManager, the fresh DisplayMetrics stays unfilled and its pixel
        // fields, which default to 0, are returned.
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    /**
     * 获取手机屏幕高度 px
     *
     * @return height 手机屏幕高度
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the framework dimen by name and returns pixels. If the name is absent,
        // getIdentifier yields 0 and getDimensionPixelSize throws Resources.NotFoundException.
        @SuppressLint("InternalInsetResource") int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.e("dbw", "Status height:" + height + "px:" + resourceId);
        return height;
    }

    /**
     * 获取底部虚拟导航的高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // The same lookup for the navigation bar; it returns the framework dimension whether or
        // not a bar is currently shown.
        @SuppressLint("InternalInsetResource") int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.e("dbw", "Navi height:" + height);
        return height;
    }


}
