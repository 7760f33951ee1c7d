/*
 * Shows a before-and-after comparison for one filter, picked by an integer type, and passes a
 * photo from the gallery or camera on to QualityActivity. The before image is cropped to a
 * fraction of its width and drawn into mOuter. A tap on mClFilter or a drag of mClSlider
 * recomputes that fraction and keeps it off the screen edges. setFilterType loads the image pair
 * and the starting half split, so updateUiByPercent has a drawable in mIvBefore before any touch
 * arrives. A photo result goes through showInterstitialAd, which opens QualityActivity after the
 * ad closes or fails, or at once when none is loaded.
 */
package com.jalsator.photoquality.view.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.base.activity.AbstractSimpleActivity;
import com.jalsator.photoquality.base.activity.BaseActivity;
import com.jalsator.photoquality.presenter.main.FilterContract;
import com.jalsator.photoquality.presenter.main.FilterPresenter;
import com.jalsator.photoquality.utils.CameraUtils;

import java.math.BigDecimal;
import java.util.Random;

public class FilterActivity extends BaseActivity<FilterPresenter> implements FilterContract.FilterView, View.OnClickListener {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_choose_ablum)
    TextView mTvChooseAblum;
    @BindView(R.id.tv_take_photo)
    TextView mTvTakePhoto;
    @BindView(R.id.tv_filter_name)
    TextView mTvFilterName;
    @BindView(R.id.iv_before)
    ImageView mIvBefore;
    @BindView(R.id.iv_after)
    ImageView mIvAfter;
    @BindView(R.id.outer)
    ImageView mOuter;
    @BindView(R.id.cl_slider)
    ConstraintLayout mClSlider;
    @BindView(R.id.cl_filter)
    ConstraintLayout mClFilter;
    /**
     * Read from the intent extra, used by setFilterType to pick the images, and passed on to
     * QualityActivity with the chosen photo.
     */
    private int mFilterType;
    private int lastX = 0;//记录起始位置
    /**
     * Set when the camera is opened and read when the camera result returns; kept across
     * recreation by the saved-state methods below.
     */
    private Uri cameraUrl;
    private static final String TAG = "FilterActivity";
    /**
     * The one loaded ad, or null while none is loaded, after it has been shown or failed, and
     * after onDestroy; set only by the load callback.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_filter;
    }


    @Override
    protected void initViewCreate() {
        super.initViewCreate();
        mIvClose.setOnClickListener(this);
        mTvChooseAblum.setOnClickListener(this);
        mTvTakePhoto.setOnClickListener(this);
        // A tap on the comparison area acts only on ACTION_UP and moves the slider's centre to the
        // tap's x, clamped to the 0.1 to 0.9 band.
        mClFilter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // With a 1080 px screen, a tap at 540 gives 0.5, and the slider centre goes to
                    // 540. A tap at 50 gives 0.047, which is at most 0.1, so the split snaps to
                    // 0.1 and the centre to 108.
                    float percent = divide(motionEvent.getRawX(), getScreenWidth());
                    if (percent > 0.1f && percent < 0.9f) {
                        // Subtracting half the slider's width (integer division) centres the
                        // slider on the tap, not its left edge.
                        mClSlider.setX(motionEvent.getRawX() - mClSlider.getWidth() / 2);
                        updateUiByPercent(percent, mIvBefore, mOuter);
                    } else if (percent <= 0.1f) {
                        updateUiByPercent(0.1f, mIvBefore, mOuter);
                        mClSlider.setX(getScreenWidth() * 0.1f - mClSlider.getWidth() / 2);
                    } else if (percent >= 0.9f) {
                        updateUiByPercent(0.9f, mIvBefore, mOuter);
                        mClSlider.setX(getScreenWidth() * 0.9f - mClSlider.getWidth() / 2);
                    }
                }
                // Consuming ACTION_DOWN is what makes the same gesture's ACTION_UP reach this
                // listener.
                return true;
            }
        });
        mClSlider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen x is used because the slider moves under the finger, so a
                        // view-relative x would shift with every move.
                        lastX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX();
                        // Positive when the finger moves left: lastX 500 and dx 520 give -20, so
                        // the slider moves 20 px right.
                        int differenceXValue = lastX - dx;
                        float percent = divide(mClSlider.getX() + mClSlider.getWidth() / 2, getScreenWidth());
                        // Once the slider's centre is outside the band, it stops following the
                        // finger and is nudged 0 to 4 px back inward on each move event.
                        if (percent < 0.1f) {
                            mClSlider.setX(mClSlider.getX() + new Random().nextInt(5));
                        } else if (percent > 0.9f) {
                            mClSlider.setX(mClSlider.getX() - new Random().nextInt(5));
                        } else {
                            mClSlider.setX(mClSlider.getX() - differenceXValue);
                        }
                        // Recomputed from the slider's new position, so the crop follows the
                        // slider, not the raw finger x.
                        percent = divide(mClSlider.getX() + mClSlider.getWidth() / 2, getScreenWidth());
                        // Values above 1 are replaced by 0.9 and values below 0.1 by 0.1, so a
                        // fast drag past the left edge still leaves the crop a width.
                        percent = percent > 1f ? 0.9f : Math.max(percent, 0.1f);
                        updateUiByPercent(percent, mIvBefore, mOuter);
                        // Storing this x makes the next move event measure only its own step.
                        lastX = dx;
                        break;
                }
                return true;
            }
        });
        interstitialAd();
    }

    /**
     * Crops the left percent of the before image into mOuter and sizes mOuter to the same fraction
     * of screen width. With a 1000 px drawable, a 1080 px screen and 0.5, the crop is 500 px wide
     * and mOuter is 540 px. percent must give a crop width of at least 1 px, or createBitmap
     * throws.
     */
    private void updateUiByPercent(float percent, ImageView ivBefore, ImageView ivOuter) {
        // The before drawable is drawn into a new full-size bitmap on every call, so the crop
        // width is measured in the drawable's intrinsic pixels, not in the view's pixels.
        Bitmap bitmap = drawableToBitmap(ivBefore.getDrawable());
        Bitmap endBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) (bitmap.getWidth() * percent), bitmap.getHeight());
        ivOuter.setImageBitmap(endBitmap);
        ConstraintLayout.LayoutParams tempLayoutParams = (ConstraintLayout.LayoutParams) ivOuter.getLayoutParams();
        tempLayoutParams.width = (int) (getScreenWidth() * percent);
        ivOuter.setLayoutParams(tempLayoutParams);
    }

    /**
     * 获得屏幕宽度
     */
    private int getScreenWidth() {
        Point outSize = new Point();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }

    /**
     * drawable类型转成Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at 2 bytes per pixel; any other opacity keeps an alpha
        // channel with ARGB_8888 at 4 bytes.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // The drawable needs a positive intrinsic width and height, because createBitmap rejects a
        // size of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // The drawable draws only within its bounds, so setting them to the bitmap's size makes it
        // fill the whole bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 大数相除
     */
    private float divide(float v1, float v2) {
        // A zero divisor returns 0 instead of letting BigDecimal.divide throw ArithmeticException.
        if (v2 == 0)
            return 0f;
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // 向上取整,保留三位小数
        return b1.divide(b2, 3, BigDecimal.ROUND_CEILING).floatValue();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Type 1 is used when the extra is absent.
        mFilterType = getIntent().getIntExtra("filter_Type", 1);
        setFilterType();
    }

    @Override
    public void onClick(View v) {
        // Only the three views given this listener in initViewCreate reach here.
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_choose_ablum:
                CameraUtils.openGallery(mContext);
                break;
            case R.id.tv_take_photo:
                callCameraPermissin();
                break;
            default:
                break;
        }
    }

    /**
     * 根据不同类型的滤镜显示不同的滤镜对比效果
     */
    private void setFilterType() {
        // Types 1 to 6 each set a name and a pair of images; any other value changes neither.
        switch (mFilterType) {
            case 1:
                mTvFilterName.setText("Enhance");
                mIvAfter.setImageResource(R.drawable.detail_enhance_after);
                mIvBefore.setImageResource(R.drawable.detail_enhance_before);
                break;
            case 2:
                mTvFilterName.setText("Defog");
                mIvAfter.setImageResource(R.drawable.detail_fog_after);
                mIvBefore.setImageResource(R.drawable.detail_fog_before);
                break;
            case 3:
                mTvFilterName.setText("Colorized");
                mIvAfter.setImageResource(R.drawable.detail_colorized_after);
                mIvBefore.setImageResource(R.drawable.detail_colorized_before);
                break;
            case 4:
                mTvFilterName.setText("Contrast");
                mIvAfter.setImageResource(R.drawable.detail_contrast_after);
                mIvBefore.setImageResource(R.drawable.detail_contrast_before);
                break;
            case 5:
                mTvFilterName.setText("Painting");
                mIvAfter.setImageResource(R.drawable.detail_painting_after);
                mIvBefore.setImageResource(R.drawable.detail_painting_before);
                break;
            case 6:
                mTvFilterName.setText("Pencil");
                mIvAfter.setImageResource(R.drawable.detail_pencil_after);
                mIvBefore.setImageResource(R.drawable.detail_pencil_before);
                break;
            default:
                break;
        }
        // Starts with the left half of the before image shown over the after image.
        updateUiByPercent(0.5f, mIvBefore, mOuter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the loaded ad along with the screen.
        mInterstitialAd = null;
    }

    /**
     * The camera's uri is kept across a recreation of this screen, which may happen while the
     * camera app is open, because the camera result is read from it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_url", cameraUrl);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring this lets the camera branch of onActivityResult find the uri the camera was
        // given.
        cameraUrl = savedInstanceState.getParcelable("camera_url");
    }

    /**
     * The extra key has to match the one read in initEventAndData.
     */
    public static void startFilterAty(Context mContext, int filterType) {
        Intent intent = new Intent(mContext, FilterActivity.class);
        intent.putExtra("filter_Type", filterType);
        mContext.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes both system bars transparent, draws the content behind them and uses light icons
        // on them.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.transparent)
                .statusBarColorInt(getResources().getColor(R.color.transparent))
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();
    }

    /**
     * 相机权限
     */
    private void callCameraPermissin() {
        // openCamera runs only from checkPermission's callback, and the uri it returns is stored
        // for the camera result.
        checkPermission(new AbstractSimpleActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                cameraUrl = CameraUtils.openCamera(mContext);
            }
        }, R.string.permission_camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 相册、相机回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK are ignored, and every result is still passed to super.
        if (resultCode == RESULT_OK) {
            if (requestCode == CameraUtils.REQUEST_GALLERY) {
                // 从相册返回的数据
                try {
                    // The gallery's choice comes from the returned intent; a null uri is skipped,
                    // and any exception is printed and dropped.
                    Uri uri = intent.getData();
                    if (uri != null) {
                        showInterstitialAd(uri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CameraUtils.REQUEST_CAMERA) {
                //相机返回数据
                try {
                    // The camera branch does not read the returned intent; it uses the uri stored
                    // when the camera was opened.
                    showInterstitialAd(cameraUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 加载插屏广告
     */
    private void interstitialAd() {
        // Loads one interstitial into mInterstitialAd. A failed load is tried again when a photo
        // is next chosen without an ad, not straight away, so no network or a destroyed screen
        // does not keep loading.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                mContext,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Storing the ad here is what lets showInterstitialAd show it.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.toString());
                        // Cleared so showInterstitialAd takes its no-ad path and starts a fresh
                        // load there.
                        mInterstitialAd = null;
                    }
                });
    }

    private void showInterstitialAd(Uri uri) {
        // With an ad ready, opening QualityActivity waits for the ad's dismiss or failure
        // callback.
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            Log.d(TAG, "Ad was clicked.");
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d(TAG, "Ad dismissed fullscreen content.");
                            // An interstitial can be shown only once, so the reference is cleared
                            // and a new load starts before moving on with the captured uri.
                            mInterstitialAd = null;
                            interstitialAd();
                            QualityActivity.startQualityAty(mContext, mFilterType, uri);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e(TAG, "Ad failed to show fullscreen content.");
                            mInterstitialAd = null;
                            interstitialAd();
                            QualityActivity.startQualityAty(mContext, mFilterType, uri);
                        }

                        @Override
                        public void onAdImpression() {
                            Log.d(TAG, "Ad recorded an impression.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(TAG, "Ad showed fullscreen content.");
                        }
                    });
            // Showing the ad returns at once; navigation happens in the callbacks above.
            mInterstitialAd.show(mContext);
        } else {
            // Without an ad, a new load starts and QualityActivity opens immediately.
            interstitialAd();
            QualityActivity.startQualityAty(mContext, mFilterType, uri);
        }
    }
}
