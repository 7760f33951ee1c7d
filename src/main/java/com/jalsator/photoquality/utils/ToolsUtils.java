/*
 * Reads app version data, network availability and device build strings. The version and network
 * calls use the application singleton's context. The version lookups catch any exception and fall
 * back to "0", 0 or an empty string.
 */
package com.jalsator.photoquality.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.jalsator.photoquality.application.MyApplication;

public class ToolsUtils {

    public static String getVersion() {
        try {
            PackageInfo manager = MyApplication.getInstance().getApplicationContext().getPackageManager().getPackageInfo(
                    MyApplication.getInstance().getApplicationContext().getPackageName(), 0);

            // Returns the integer versionCode as a string, not versionName; on failure it returns
            // "0".
            return manager.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    public static int getVersionCode() {
        try {
            PackageInfo info = MyApplication.getInstance().getApplicationContext().getPackageManager().getPackageInfo(
                    MyApplication.getInstance().getApplicationContext().getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName() {
        // Starts as an empty string, so an exception leaves "" as the result.
        String versionName = "";
        try {
            PackageInfo info = MyApplication.getInstance().getApplicationContext().getPackageManager().getPackageInfo(
                    MyApplication.getInstance().getApplicationContext().getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 网络连接是否可用
     */
    public static boolean isNetworkConnected() {
        // The result shows only whether an active network is reported, since any non-null
        // NetworkInfo gives true.
        ConnectivityManager connectivity = (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return (info != null);
    }


    /**
     * 获取手机厂商
     */
    public static String getManufacturer() {
        // Upper-cased with the default locale, so comparisons against this value need upper-case
        // text.
        return Build.MANUFACTURER.toUpperCase();
    }

    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        // Returned exactly as reported by the build, with no case change, unlike getManufacturer.
        return Build.BRAND;
    }


}
