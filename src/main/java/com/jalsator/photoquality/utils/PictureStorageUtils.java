/*
 * Saves a Bitmap as a PNG under DCIM/photoquality and reports success as a boolean. isSaveImage
 * names the file after the current time in milliseconds and picks a path by API level. On Q and
 * above, saveImageQ inserts a pending MediaStore row, streams the PNG into it and then publishes
 * the row. Below Q, saveImage writes the file straight to external storage and asks the media
 * scanner to index it. I/O failures on either path are logged and yield false rather than an
 * exception.
 */
package com.jalsator.photoquality.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureStorageUtils {

    /**
     * 保存图片到 DCIM/photoquality 文件夹下面
     */
    public static boolean isSaveImage(Context context, Bitmap bitmap) {
        // The name is the epoch time in milliseconds, so two calls in the same millisecond get the
        // same name; on the pre-Q path, the later write replaces the earlier file.
        String fileName = System.currentTimeMillis() +"";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveImageQ(context,bitmap,fileName);
        }else{
            return saveImage(context, bitmap, fileName);
        }
    }

    /**
     * 保存图片
     */
    public static boolean saveImage(Context context, Bitmap bitmap, String fileName) {

        // A null or empty name falls back to the timestamp, so callers may pass either.
        if(TextUtils.isEmpty(fileName)){
            fileName = System.currentTimeMillis() + "";
        }
        // Built on the legacy external storage root with a trailing separator, so the extra "/"
        // added below gives a doubled separator, which File collapses.
        String folderName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "photoquality" + File.separator;

        try {
            File dir = new File(folderName);
            // The result of mkdirs is not checked; if the folder can't be made, opening the stream
            // throws FileNotFoundException and the method returns false.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(folderName+"/"+fileName + ".png");
            // PNG is lossless, so the quality argument of 100 has no effect. The stream is always
            // closed, and a failed compress takes the IOException path, so false is returned.
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            }
            // On M and above, the media scan broadcast is sent only when WRITE_EXTERNAL_STORAGE is
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            // True means the PNG was written; it does not depend on whether the scan broadcast was
            // sent.
            return true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存图片（Android Q 及以上，通过 MediaStore）
     */
    public static boolean saveImageQ(Context context, Bitmap bitmap, String fileName) {
        // One timestamp feeds both the fallback name and the date columns; those columns are in
        // seconds, so 1,234,567 ms is stored as 1234.
        Long mImageTime = System.currentTimeMillis();
        if(TextUtils.isEmpty(fileName)){
            fileName = mImageTime + "";
        }
        ContentValues mediaValues = new ContentValues();
        // RELATIVE_PATH places the item in DCIM/photoquality; the display name has no extension,
        // so the type comes from the MIME column.
        mediaValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "photoquality");
        // 设置文件名
        mediaValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // 设置文件类型
        mediaValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        mediaValues.put(MediaStore.MediaColumns.DATE_ADDED, mImageTime / 1000);
        mediaValues.put(MediaStore.MediaColumns.DATE_MODIFIED, mImageTime / 1000);
        // While IS_PENDING is 1, the row is hidden from other apps, so a half-written image is
        // never visible.
        mediaValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        // 执行insert操作，向系统文件夹中添加文件
        // EXTERNAL_CONTENT_URI代表外部存储器，该值不变
        ContentResolver resolver = context.getContentResolver();
        Uri mImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaValues);

        try (final OutputStream output = resolver.openOutputStream(mImageUri)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                throw new IOException("Failed to compress");
            }
            output.close();
            // The values are cleared so the update touches only IS_PENDING, which publishes the
            // image, and DATE_EXPIRES, which removes any expiry time on the row.
            mediaValues.clear();
            mediaValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            mediaValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(mImageUri, mediaValues, null, null);
            return true;
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            // The pending row holds no finished image, so it is removed.
            resolver.delete(mImageUri, null, null);
        }
        return false;
    }


}
