/*
 * Static wrappers that start an asynchronous Glide load of a drawable resource into an ImageView,
 * tied to the lifecycle of the given context.
 */
package com.jalsator.photoquality.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads drawable resources into image views through Glide.
 */
public class GlideUtils {

    public static void showGIFImage(Context context, ImageView imageView, int resId) {
        Glide.with(context).asGif().load(resId).into(imageView);
    }

    public static void showNativeImage(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }
}
