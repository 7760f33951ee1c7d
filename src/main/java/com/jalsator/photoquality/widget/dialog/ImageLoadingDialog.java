/*
 * Full-screen progress dialog for image processing, with a bitmap from FastBlurUtility as the
 * window background and a looping loading GIF. Callers report progress through
 * updateProgress(int), then call updateProgress() to switch to a finish GIF set to play once.
 * About 1.5 seconds after that GIF is ready, the check-now button is made visible. Tapping it is
 * the only place this class calls dismiss.
 */
package com.jalsator.photoquality.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.utils.FastBlurUtility;
import com.jalsator.photoquality.utils.GlideUtils;

import java.lang.reflect.Field;

public class ImageLoadingDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;
    private Window mDialogWindow;
    private ImageView mIvGifContent;
    private TextView mTvJingdu;
    private TextView mTvDesc;
    private TextView mTvCheckNow;

    public ImageLoadingDialog(Activity context) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void show() {
        super.show();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_image_loading_layout, null);
        setContentView(view);
        initView(view);
        mDialogWindow = getWindow();
        // The background bitmap is built once, here in the constructor, not on each show.
        mDialogWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),
                FastBlurUtility.getBlurBackgroundDrawer(mContext)));
        // Only outside touches are disabled; the dialog stays cancelable with the back key, which
        // is the Dialog default.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER_VERTICAL;
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The window takes the full display width and height, so the background covers the whole
        // screen.
        lp.width = metrics.widthPixels;
        lp.height = metrics.heightPixels;
        lp.dimAmount = 0.6f;
        mDialogWindow.setAttributes(lp);
    }

    private void initView(View view) {
        mIvGifContent = view.findViewById(R.id.iv_gif_content);
        mTvJingdu = view.findViewById(R.id.tv_jingdu);
        mTvDesc = view.findViewById(R.id.tv_desc);
        mTvCheckNow = view.findViewById(R.id.tv_check_now);
        mTvCheckNow.setOnClickListener(this);

        // The loading GIF starts as soon as the dialog is built, before it is shown.
        GlideUtils.showGIFImage(mContext, mIvGifContent,R.drawable.gf_loading);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_check_now) {
            dismiss();
        }
    }

    /**
     * Switches to the finished state: the finish GIF replaces the loading one and both texts
     * change. The check-now button appears later, from loadOneTimeGif's callback. Both update
     * methods touch views, so call them on the UI thread.
     */
    public void updateProgress() {
        loadOneTimeGif(mContext, mIvGifContent);
        mTvJingdu.setText("Finished！");
        mTvDesc.setText("Your picture has been processed");
    }

    public void updateProgress(int progress) {
        // Shows progress as given, so 42 becomes "Analyzing (42%)"; no range is enforced.
        mTvJingdu.setText("Analyzing (" + progress + "%)");
    }

    public void loadOneTimeGif(Context context, ImageView view) {
        // The listener returns false in both callbacks, so Glide keeps its normal handling: the
        // loaded GIF is set into the view, and a failure takes the usual error path.
        Glide.with(context).asGif().load(R.drawable.gf_finish).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // setLoopCount and the delayed button reveal sit in the same try, after the
                // reflective lookups, so they run only when every lookup succeeds. If one throws,
                // the stack trace is printed and this code does not reveal the button.
                try {
                    Field stateField = GifDrawable.class.getDeclaredField("state");
                    stateField.setAccessible(true);

                    Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                    frameLoaderField.setAccessible(true);

                    Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                    gifDecoderField.setAccessible(true);

                    Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                    final Object gifState = stateField.get(resource);
                    final Object frameLoader = frameLoaderField.get(gifState);
                    gifDecoderField.get(frameLoader);

                    gifDecoderClass.getDeclaredMethod("getDelay", int.class).setAccessible(true);

                    // 设定不无限重复
                    resource.setLoopCount(1);
                    resource.getFrameCount();

                    // The button appears 1500ms after the GIF is ready, whatever the GIF's length.
                    // The post goes through the view, so it runs on the UI thread.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvCheckNow.setVisibility(View.VISIBLE);
                        }
                    }, 1500);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).into(view);
    }
}
