/*
 * Glide target that shows a loaded bitmap and resets the ImageView's layout height so the bitmap
 * keeps its aspect ratio at the view's current width.
 */
package com.jalsator.photoquality.common;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationScale extends ImageViewTarget<Bitmap> {

    private ImageView target;

    public TransformationScale(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        if (resource != null) {
            int width = resource.getWidth();
            int height = resource.getHeight();
            int rw = target.getWidth();
            // The 0.1 factors cancel, so rh is height × rw / width. For example, a 1000×500 bitmap
            // in a 400-pixel-wide view gives 500 × 0.4 = 200. If the view has not been measured
            // yet, rw is 0 and so is rh.
            int rh = (int) (height * ((float) (rw * 0.1) / (float) (width * 0.1)));
            //将控件按照缩放比例初始化默认高度
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rh);
            layoutParams.bottomMargin = 10;
            target.setLayoutParams(layoutParams);
        }
    }
}
