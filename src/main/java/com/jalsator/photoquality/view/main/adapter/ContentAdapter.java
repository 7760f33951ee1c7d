/*
 * Binds each banner page as a before/after comparison. The after image fills the card, and an
 * overlay ImageView shows the left part of the before image, cropped to a split fraction of the
 * usable width. Dragging the slider or tapping the card turns a raw x position into that fraction
 * through divide and getScreenWidth, clamps it, and passes it to updateUiByPercent. That method
 * recrops and resizes the overlay, then moves the slider image through updateSliderMargin. Each
 * bind starts the split at 0.5, and the Get Start button opens FilterActivity for the page's type.
 */
package com.jalsator.photoquality.view.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsator.photoquality.R;
import com.jalsator.photoquality.model.bean.BannerEntity;
import com.jalsator.photoquality.utils.ScreenUtils;
import com.jalsator.photoquality.view.main.FilterActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.math.BigDecimal;
import java.util.Random;

public class ContentAdapter extends BaseBannerAdapter<BannerEntity> {

    /**
     * Raw x of the last slider touch event. It is shared by every page of the adapter and reset on
     * each ACTION_DOWN, so each move is measured from the event before it.
     */
    int lastX = 0;
    private Context mContext;
    /**
     * 28dp in pixels, applied by updateSliderMargin as a negative bottom margin on the slider
     * image.
     */
    private int mBottomHeight;
    private final int mInitwidth;

    public ContentAdapter(Context context) {
        this.mContext = context;
        mBottomHeight = ScreenUtils.dp2px(context, 28);
        // Usable width captured once: phone width minus 30dp, the same value getScreenWidth
        // computes on each call. updateSliderMargin uses it only for the initial 0.5 position.
        mInitwidth = ScreenUtils.getPhoneWidthPixels(mContext) - ScreenUtils.dp2px(mContext, 30);
    }

    @Override
    protected void bindData(BaseViewHolder<BannerEntity> holder, final BannerEntity item, int position, int pageSize) {
        TextView tvGetStart = holder.findViewById(R.id.tv_get_start);
        TextView tvName = holder.findViewById(R.id.tv_name);
        TextView tvDes = holder.findViewById(R.id.tv_des);

        tvGetStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterActivity.startFilterAty(mContext, item.getType());
            }
        });

        final ImageView ivAfter = holder.findViewById(R.id.iv_after);
        final ImageView ivBefore = holder.findViewById(R.id.iv_before);

        tvName.setText(item.getType_text());
        tvDes.setText(item.getDes());

        ivAfter.setImageResource(item.getAfterImage());
        ivBefore.setImageResource(item.getBeforeImage());

        final ImageView ivOuter = holder.findViewById(R.id.outer);
        final ImageView ivSlider = holder.findViewById(R.id.iv_slider);
        final ConstraintLayout clSlider = holder.findViewById(R.id.cl_slider);

        ConstraintLayout clLayout = holder.findViewById(R.id.cl_filter);
        // Only ACTION_UP acts, and returning true claims the whole gesture. The tap's raw x
        // becomes a fraction of the usable width held within 0.1 to 0.9. For example, on a 1000px
        // usable width a tap at x=50 gives 0.05, so the split goes to 0.1 and the slider centre to
        // x=100.
        clLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //点击以后，视图重新修正
                    float percent = divide(event.getRawX(),getScreenWidth());
                    if (percent > 0.1f && percent < 0.9f) {
                        // Subtracting half the slider width puts its centre, not its left edge,
                        // under the finger.
                        clSlider.setX(event.getRawX() - clSlider.getWidth() / 2);
                        updateUiByPercent(percent, ivBefore, ivOuter, ivSlider);
                    } else if (percent <= 0.1f) {
                        updateUiByPercent(0.1f, ivBefore, ivOuter, ivSlider);
                        clSlider.setX(getScreenWidth() * 0.1f - clSlider.getWidth() / 2);
                    } else if (percent >= 0.9f) {
                        updateUiByPercent(0.9f, ivBefore, ivOuter, ivSlider);
                        clSlider.setX(getScreenWidth() * 0.9f - clSlider.getWidth() / 2);
                    }
                }
                return true;
            }
        });

        clSlider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int distance = 0;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //交到移动Move的时候
                        int nowX = (int) event.getRawX();
                        //上次滑动点坐标-这次滑动的坐标等到本次滑动的距离
                        distance = lastX - nowX;
                        //计算中间线的百分比
                        float tPercent = divide(clSlider.getX() + clSlider.getWidth() / 2,getScreenWidth());
                        // The fraction at the slider's centre decides the step. Outside 0.1 to 0.9
                        // the finger is ignored and the slider is nudged 0 to 4 pixels back
                        // inward. Otherwise it follows the finger: distance is positive for a
                        // leftward move, so subtracting it moves the slider left.
                        if (tPercent < 0.1f) {
                            clSlider.setX(clSlider.getX() + new Random().nextInt(5));
                        } else if (tPercent > 0.9f) {
                            clSlider.setX(clSlider.getX() - new Random().nextInt(5));
                        } else {
                            clSlider.setX(clSlider.getX() - distance);
                        }
                        //点击以后，视图重新修正
                        float percent = divide(clSlider.getX() + clSlider.getWidth() / 2,getScreenWidth());
                        // A fast drag can take the slider past either edge in one move; the split
                        // is then held at 0.9 or 0.1, so the crop keeps a width inside the bitmap.
                        percent = percent > 1 ? 0.9f : Math.max(percent, 0.1f);

                        updateUiByPercent(percent, ivBefore, ivOuter, ivSlider);
                        // Storing the current x makes the next move relative to this one, so the
                        // drag is applied step by step.
                        lastX = nowX;
                        break;
                }
                return true;
            }
        });

        // Every bind resets the split to the middle, so a recycled page never keeps an earlier
        // drag position.
        updateUiByPercent(0.5f,ivBefore, ivOuter, ivSlider);
    }


    /**
     * Places the slider image by its left margin so its centre sits at percent of the usable
     * width. For example, width 1000, percent 0.3 and a 56px slider give 300 - 28 = 272. An exact
     * 0.5, which bindData passes on each bind, uses the width cached at construction and a fixed
     * 28dp in place of half the slider's width.
     */
    private void updateSliderMargin(float percent, ImageView ivSlider) {
        Log.e("dddd", "percent:" + percent);
        int offset = (int) (getScreenWidth() * percent - ivSlider.getWidth() / 2);
        if (percent == 0.5f) {
            offset = (int) (mInitwidth * 0.5 - ScreenUtils.dp2px(mContext, 28));
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivSlider.getLayoutParams();
        lp.setMargins(offset, 0, 0, -mBottomHeight);
        ivSlider.setLayoutParams(lp);
    }

    /**
     * Rebuilds the overlay for a split: it rasterises the before drawable, crops its left percent
     * of columns, and sizes ivOuter to the same fraction of the usable width. For an 800px bitmap
     * at 0.25 the crop is 200px, and on a 1000px usable width ivOuter becomes 250px. The crop
     * width must come out between 1 and the bitmap width or Bitmap.createBitmap throws; callers
     * keep percent at 0.1 or more. Two new bitmaps are made on each call, including every drag
     * step.
     */
    public void updateUiByPercent(float percent, ImageView ivBefore, ImageView ivOuter, ImageView ivSlider) {
        Bitmap bitmap = drawableToBitmap(ivBefore.getDrawable());
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) (bitmap.getWidth() * percent), bitmap.getHeight());
        ivOuter.setImageBitmap(newBitmap);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivOuter.getLayoutParams();
        layoutParams.width = (int) (getScreenWidth() * percent);
        ivOuter.setLayoutParams(layoutParams);

        updateSliderMargin(percent, ivSlider);
    }

    /**
     * 屏幕的宽为基数减去间距
     */
    private int getScreenWidth() {
        // Queried on each call rather than cached; the 30dp taken off matches the margin removed
        // from mInitwidth.
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x - ScreenUtils.dp2px(mContext, 30);
    }

    /**
     * drawable转换成bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        // The drawable's intrinsic width and height become the bitmap size, so it needs a positive
        // intrinsic size, as resource images have. Opaque drawables get RGB_565; anything else
        // gets ARGB_8888 to keep alpha.
        int h = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // Bounds equal to the bitmap make draw fill the whole canvas at intrinsic size.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * 比例计算
     */
    private float divide(float translationX,float px) {
        String Points = "3";// 精度<0.000>
        float result = 0;
        // A zero divisor returns 0 instead of throwing.
        if (0 == px) {
            return result;
        }
        BigDecimal pxPoint = new BigDecimal(translationX);
        BigDecimal eleWPoint = new BigDecimal(px);
        // The quotient keeps three decimals, rounded toward positive infinity: 333/1000 gives
        // 0.333, and 1/3 gives 0.334.
        result = pxPoint.divide(eleWPoint, Integer.parseInt(Points), BigDecimal.ROUND_CEILING).floatValue();
        return result;
    }



    @Override
    public int getLayoutId(int layoutId) {
        // Every page uses the same layout, whatever id is passed.
        return R.layout.item_content_layout;
    }

}
