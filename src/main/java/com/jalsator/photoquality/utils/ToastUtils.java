/*
 * Shows toasts through one shared, lazily created Toast. Repeated calls update its text and
 * duration and show it again, instead of making a new toast each time. Every public overload sends
 * a short duration and gravity 0 to show, and cancelToast stops the shared instance without
 * discarding it.
 */
package com.jalsator.photoquality.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.jalsator.photoquality.application.MyApplication;

/**
 * Toast工具类
 * <p>
 * 用来限制同时多次弹出toast
 */
public class ToastUtils {

    /**
     * Created on the first successful show and reused for the life of the process.
     */
    private static Toast toast;

    public static void showToast() {
        // Fixed text, shown with the application context taken from the app singleton.
        show(MyApplication.getInstance().getApplicationContext(), "暂未开放", Toast.LENGTH_SHORT, 0);
    }

    public static void showToast(String tip) {
        show(MyApplication.getInstance().getApplicationContext(), tip, Toast.LENGTH_SHORT, 0);
    }

    public static void showToast(Context content, String tip) {
        show(content, tip, Toast.LENGTH_SHORT, 0);
    }

    public static void showToastShort(Context content, String tip) {
        show(content, tip, Toast.LENGTH_SHORT, 0);
    }

    /**
     * @param context    上下文
     * @param text       显示内容
     * @param timeLength 显示时长（Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG）
     * @param gravity    显示位置 （Gravity.CENTER：居中   其他：默认位置）
     */
    private static void show(Context context, String text, int timeLength, int gravity) {
        // Empty text or a null context returns silently, before the shared toast is created.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (context == null) {
            return;
        }
        if (toast == null) {
            // Built from the application context so the long-lived static Toast holds no Activity;
            // made with null text and then given its text.
            toast = Toast.makeText(context.getApplicationContext(), null, timeLength);
            toast.setText(text);
        } else {
            toast.setText(text);
            toast.setDuration(timeLength);
        }
        // Only Gravity.CENTER changes the position; every caller here passes 0, so toasts use the
        // default position.
        if (gravity == Gravity.CENTER) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    /**
     * The reference is kept after cancel, so the next show reuses the same Toast.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

}
