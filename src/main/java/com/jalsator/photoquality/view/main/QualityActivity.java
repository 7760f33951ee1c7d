/*
 * Shows one photo with a chosen filter, either a new photo or a saved history entry, picked by the
 * launch intent. In the photo flow, the start button shows a rewarded ad, and when the ad closes
 * the photo is compressed to Base64 JPEG on a background thread and sent to the presenter. The
 * result is kept in mFilterBase64Image, which the share and save actions both decode. Without the
 * bought status the result appears under a draggable split slider, where a cropped part of the
 * original covers it; with it, the result fills the content view. TimeCount timers drive the
 * loading and save dialogs and the hint that follows a save, and each cancel method nulls its
 * timer, so onDestroy can stop them all.
 */
package com.jalsator.photoquality.view.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.base.activity.AbstractSimpleActivity;
import com.jalsator.photoquality.base.activity.BaseActivity;
import com.jalsator.photoquality.model.bean.FilterEntity;
import com.jalsator.photoquality.model.bean.PhotoEntity;
import com.jalsator.photoquality.model.bean.ShareData;
import com.jalsator.photoquality.presenter.main.QualityContract;
import com.jalsator.photoquality.presenter.main.QualityPresenter;
import com.jalsator.photoquality.utils.ImageUtils;
import com.jalsator.photoquality.utils.PictureStorageUtils;
import com.jalsator.photoquality.utils.ToastUtils;
import com.jalsator.photoquality.widget.dialog.ImageLoadingDialog;
import com.jalsator.photoquality.widget.dialog.SaveLoadingDialog;
import com.jalsator.photoquality.widget.dialog.SharePanelDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Random;

/**
 * Acts as the QualityContract view for QualityPresenter and as the single click listener for the
 * buttons registered in initViewCreate.
 */
public class QualityActivity extends BaseActivity<QualityPresenter> implements View.OnClickListener, QualityContract.QualityView {
    private static final String TAG = "RecordPlayActivity";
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
    @BindView(R.id.iv_exit)
    ImageView mIvExit;
    @BindView(R.id.fl_save)
    FrameLayout mFlSave;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.fl_share)
    FrameLayout mFlShare;
    @BindView(R.id.iv_content_image)
    ImageView mIvContentImage;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_hint)
    FrameLayout mFlHint;
    @BindView(R.id.rl_premium)
    RelativeLayout mRlPremium;
    @BindView(R.id.iv_close_premium)
    ImageView mIvClosePremium;
    @BindView(R.id.ll_photo_opera)
    LinearLayout mLlPhotoOpera;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    /**
     * Raw x of the last slider touch. ACTION_DOWN sets it and each ACTION_MOVE replaces it after
     * moving, so each move applies only the distance since the previous event.
     */
    private int lastX = 0;
    /**
     * Photo URI from the intent. It is read on launch and again by syncImageToBase64 once the ad
     * closes, and stays null in the history flow.
     */
    private Uri mPhotoUrl;
    //主要就是控制流程的
    private TimeCount mInterTime;
    /**
     * Replaced by a new dialog on each call to showImageLoadingDialog. Timer ticks and the result
     * callbacks always update the latest one.
     */
    private ImageLoadingDialog mLoadingDialog;
    private SaveLoadingDialog mSaveDialog;
    /**
     * The 10 s loading timer, cleared when a result or failure arrives.
     */
    private TimeCount mLoadingCount;
    /**
     * The 3 s save timer. It is cleared early when a save fails.
     */
    private TimeCount mSaveCount;
    //私有变量
    private boolean isBuy = false;
    /**
     * Filter id from the intent, defaulting to 1. It picks the title and is sent to the presenter
     * together with the photo.
     */
    private int mFilterType;
    /**
     * Loaded rewarded ad, or null while none is ready. Each ad is shown once, then cleared and
     * replaced by a new load.
     */
    private RewardedAd mRewardedAd;
    /**
     * Base64 of the current result image, set by showImageSuccess or showHistorySuccess and
     * decoded by share and save.
     */
    private String mFilterBase64Image = "";
    /**
     * True only after the last load failed. showRewardedAd retries a load only in that case, so a
     * tap while a load is still pending does nothing.
     */
    private boolean isLoadFail;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, including the return from the purchase screen, so a result that
        // arrives later uses the current status.
        isBuy = mPresenter.getBuyStatus();
    }

    @Override
    protected void initViewCreate() {
        super.initViewCreate();
        // Each of these clicks goes to onClick, which switches on the view id.
        mIvExit.setOnClickListener(this);
        mFlShare.setOnClickListener(this);
        mFlSave.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mIvClosePremium.setOnClickListener(this);
        mRlPremium.setOnClickListener(this);

        mClFilter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the lifting finger counts, so a tap jumps the split to that point, clamped
                // to 10–90% of the screen width. For example, a lift at x 54 on a 1080 px screen
                // gives 0.05, so the split becomes 0.1 and the slider centre moves to x 108.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float percent = divide(event.getRawX(), getScreenWidth());
                    if (percent > 0.1f && percent < 0.9f) {
                        // Subtracting half the slider width centres the slider on the finger.
                        mClSlider.setX(event.getRawX() - mClSlider.getWidth() / 2);
                        updateUiByPercent(percent, mIvBefore, mOuter);
                    } else if (percent <= 0.1f) {
                        //到左边界了
                        updateUiByPercent(0.1f, mIvBefore, mOuter);
                        mClSlider.setX(getScreenWidth() * 0.1f - mClSlider.getWidth() / 2);
                    } else if (percent >= 0.9f) {
                        //到右边界了
                        updateUiByPercent(0.9f, mIvBefore, mOuter);
                        mClSlider.setX(getScreenWidth() * 0.9f - mClSlider.getWidth() / 2);
                    }
                }
                return true;
            }
        });
        mClSlider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Returning true below for ACTION_DOWN keeps the following MOVE events
                        // coming to this listener.
                        lastX = (int) event.getRawX();
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        int nowX = (int) event.getRawX();
                        // offsetX is positive for a leftward move, so subtracting it follows the
                        // finger. For example, going from lastX 500 to 520 gives -20, and the
                        // slider moves 20 px right.
                        int offsetX = lastX - nowX;
                        float tPercent = divide(mClSlider.getX() + mClSlider.getWidth() / 2, getScreenWidth());
                        // Once the slider centre is outside 10–90%, the finger is ignored and each
                        // move event nudges the slider back inward by 0 to 4 random pixels until
                        // it is in range again.
                        if (tPercent < 0.1f) {
                            //到左了
                            mClSlider.setX(mClSlider.getX() + new Random().nextInt(5));
                        } else if (tPercent > 0.9f) {
                            //到右边了
                            mClSlider.setX(mClSlider.getX() - new Random().nextInt(5));
                        } else {
                            mClSlider.setX(mClSlider.getX() - offsetX);
                        }
                        float percent = divide(mClSlider.getX() + mClSlider.getWidth() / 2, getScreenWidth());
                        // Values above 1 are pulled back to 0.9 and values below 0.1 to 0.1, so a
                        // fast drag past the left edge still leaves the crop a width. Values
                        // between 0.9 and 1 pass through unchanged.
                        percent = percent > 1 ? 0.9f : Math.max(percent, 0.1f);
                        updateUiByPercent(percent, mIvBefore, mOuter);
                        lastX = nowX;
                    }
                    break;
                }
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rewarded ad is requested only after SDK initialization completes. Until it has
        // loaded, a tap on start does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadRewardedAd();
            }
        });
    }

    /**
     * 通过百分 更新主页的UI内容
     *
     * @param percent
     */
    private void updateUiByPercent(float percent, ImageView ivBefore, ImageView ivOuter) {
        // Draws the left part of the before image over the after image. The crop width comes from
        // the bitmap's own width and the view width from the screen width, so both show the same
        // fraction. For example, a 2000 px bitmap at 0.5 crops 1000 px, and on a 1080 px screen
        // the overlay is 540 px wide. ivBefore must already hold a drawable, and percent must
        // give a crop width of at least 1 px or createBitmap throws.
        Bitmap bitmap = drawableToBitmap(ivBefore.getDrawable());
        int width = (int) (bitmap.getWidth() * percent);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight());
        ivOuter.setImageBitmap(newBitmap);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivOuter.getLayoutParams();
        layoutParams.width = (int) (getScreenWidth() * percent);
        ivOuter.setLayoutParams(layoutParams);
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    private int getScreenWidth() {
        // Width in pixels of the default display. Both the slider position and the overlay width
        // are fractions of this value.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * 把Drawable转化成Bitmap
     *
     * @param drawable
     * @return
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        // Renders the drawable at its intrinsic size into a new bitmap, which updateUiByPercent
        // then crops. A drawable without an intrinsic size reports -1, and createBitmap would
        // throw. Opaque drawables get RGB_565, which stores 2 bytes per pixel instead of 4 and has
        // no alpha.
        int h = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap size so the whole drawable is drawn into it.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 相除并保留三位小数（向上取整），除数为0时返回0
     *
     * @param a
     * @param b
     * @return
     */
    private float divide(float a, float b) {
        // A zero divisor gives 0, and both touch handlers clamp that up to 0.1.
        if (b == 0) {
            return 0f;
        }
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        // new BigDecimal(float) takes the float's exact binary value, and ROUND_CEILING rounds up
        // at the third decimal. For example, 1/3 gives 0.334 and 540/1080 gives exactly 0.5.
        return bigDecimalA.divide(bigDecimalB, 3, BigDecimal.ROUND_CEILING).floatValue();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Intent intent = getIntent();
        // aty_type 8, which is also the default, selects the photo flow. Any other value, such as
        // the 7 set by the history launcher, takes the history branch.
        int atyType = intent.getIntExtra("aty_type", 8);
        mFilterType = intent.getIntExtra("filter_Type", 1);
        if (atyType == 8) {
            //开始照相flow
            mPhotoUrl = intent.getParcelableExtra("photo_url");
            if (mPhotoUrl != null) {
                // Decoding the photo stays off the main thread. The views are set back on the UI
                // thread. If decoding fails, the failure shows and the screen closes, as nothing
                // here can go on without the photo.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both views get the same bitmap, because the before view's drawable
                            // is what updateUiByPercent crops later.
                            Bitmap compressImage = ImageUtils.getSmallRotaingBitmap(mContext, mPhotoUrl);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mIvContentImage.setImageBitmap(compressImage);
                                    mIvBefore.setImageBitmap(compressImage);
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showImageFail(e.getMessage());
                                    finish();
                                }
                            });
                        }
                    }
                }).start();
            }
        } else {
            //只能是历史记录列表走的流程
            isBuy = true;
            // A missing his_id falls back to 0. When the record arrives, showHistorySuccess shows
            // it in the content view.
            int id = intent.getIntExtra("his_id", 0);
            mPresenter.getHistoryForId(id);
            // The history image is shown in full: the start button and the comparison area are
            // hidden, and the save/share bar is shown.
            mTvStart.setVisibility(View.GONE);
            mClFilter.setVisibility(View.GONE);
            mLlPhotoOpera.setVisibility(View.VISIBLE);
        }
        // Runs after mFilterType is read, since the title depends on it.
        setTitle();
    }

    private byte[] compressImage(Bitmap image, int maxSize) {
        //压缩图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes as JPEG starting at quality 100 and lowers the quality by 10 until the size, in
        // whole KB, is at most maxSize. With maxSize 1024, a 1500 KB encoding at 100 is retried at
        // 90, 80 and so on, and any encoding under 1025 KB ends the loop.
        int options = 100;
        //质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        Log.e("ssssdd", "dddd:" + (baos.toByteArray().length / 1024));
        while (baos.toByteArray().length / 1024 > maxSize) {
            //循环判断如果压缩后图片是否大于maxSize(KB),大于继续压缩
            baos.reset();//重置baos即清空baos
            options = options - 10;
            Log.e("ssssdd", "options:" + options);
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return baos.toByteArray();
    }

    /**
     * Opens the photo flow: aty_type 8, the filter type and the photo URI that the activity
     * decodes.
     */
    public static void startQualityAty(Context context, int type, Uri photoUri) {
        Intent intent = new Intent(context, QualityActivity.class);
        intent.putExtra("aty_type", 8);
        intent.putExtra("filter_Type", type);
        intent.putExtra("photo_url", photoUri);
        context.startActivity(intent);
    }

    /**
     * Opens the history flow for a saved FilterEntity. Only its id and filter type go in the
     * intent, and the image is fetched again by id.
     */
    public static void startQualityAty(Context context, FilterEntity bean) {
        Intent intent = new Intent(context, QualityActivity.class);
        intent.putExtra("aty_type", 7);
        intent.putExtra("filter_Type", bean.getFilter_type());
        intent.putExtra("his_id", bean.getId());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_quality_layout;
    }

    private void setTitle() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_nav_feature);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first and the
        // icon sits to the right of the title.
        drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvPageTitle.setCompoundDrawables(null, null, drawable, null);
        mTvPageTitle.setCompoundDrawablePadding(10);
        // A filter type outside 1 to 6 leaves the layout's title text in place.
        switch (mFilterType) {
            case 1:
                mTvPageTitle.setText("Enhance");
                break;
            case 2:
                mTvPageTitle.setText("Defog");
                break;
            case 3:
                mTvPageTitle.setText("Colorized");
                break;
            case 4:
                mTvPageTitle.setText("Contrast");
                break;
            case 5:
                mTvPageTitle.setText("Painting");
                break;
            case 6:
                mTvPageTitle.setText("Pencil");
                break;
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        // mTvPageTitle carries the title, so the action bar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling all three timers stops onTick and onFinish from reaching the dialogs and
        // views after the activity is gone.
        cancelHintTimeCount();
        cancelLoadingCount();
        cancelSaveCount();
        mRewardedAd = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                // Processing does not start here. It starts only when a shown rewarded ad is
                // dismissed, in showRewardedAd.
                showRewardedAd();
                break;
            case R.id.rl_premium:
                PurchaseActivity.startPurchaseAty(mContext);
                break;
            case R.id.iv_close_premium:
                mRlPremium.setVisibility(View.GONE);
                break;
            case R.id.iv_exit:
                finish();
                break;
            case R.id.fl_share:
                //分享
                shareImage(mFilterBase64Image);
                break;
            case R.id.fl_save:
                //保存
                savePhotoPermissin();
                break;
        }
    }

    private void savePhotoPermissin() {
        // The save work is the callback passed to checkPermission, together with the storage write
        // permission and its rationale string.
        checkPermission(new AbstractSimpleActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                // The save dialog runs on its own 3 s timer. It closes on that timer and does not
                // wait for the save thread to finish, unless the save fails.
                showSaveLoadingDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Decoding and saving run on a background thread. With no image yet, or
                        // when saving fails, the dialog closes at once and "Fail" shows instead
                        // of the hint.
                        byte[] bytes = Base64.decode(mFilterBase64Image, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null && PictureStorageUtils.isSaveImage(mContext, bitmap)) {
                            Log.e("ddddsde22", "保存成功");
                        } else {
                            Log.e("ddddsde22", "保存失败");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancelSaveCount();
                                    mSaveDialog.dismiss();
                                    ToastUtils.showToast("Fail");
                                }
                            });
                        }
                    }
                }).start();
            }
        }, R.string.permission_storage, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void syncImageToBase64(Uri photoUrl) {
        // The conversion runs on the io scheduler and the result is delivered on the main thread,
        // where the Base64 goes to the presenter together with mFilterType.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    // ImageToBase64 returns null on failure. RxJava 2 rejects a null item in
                    // onNext, so a failed conversion ends in onError, which shows the failure
                    // instead of reaching the presenter.
                    String base64 = ImageToBase64(photoUrl);
                    emitter.onNext(base64);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The loading dialog was already opened by the ad dismissal callback.
                        // showImageSuccess or showImageFail closes its progress.
                        mPresenter.disposePhoto(mFilterType, s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showImageFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //Bitmap转base64
    private String ImageToBase64(Uri photoUrl) {
        try {
            // Scales and rotates the photo with ImageUtils, compresses it to at most 1024 KB, then
            // encodes it without line breaks. Any exception becomes a null return instead of
            // propagating.
            Bitmap bitmap = ImageUtils.getSmallRotaingBitmap(mContext, photoUrl);
            byte[] bas = compressImage(bitmap, 1024);
            //Base64.NO_WRAP 是去掉换行符
            return Base64.encodeToString(bas, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    //Base64转Bitmap
    public void base64ToImage(ImageView imageView, String base64String) {
        // An empty string leaves the view as it is. Bytes that don't decode to an image give a
        // null bitmap, which clears the view, and a string that isn't valid Base64 makes
        // Base64.decode throw IllegalArgumentException.
        if (!TextUtils.isEmpty(base64String)) {
            byte[] decode = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 显示分享弹框
     */
    private void showSharePanelDialog() {
        SharePanelDialog dialog = new SharePanelDialog(mContext);
        // Picking any entry in the panel runs the same share as the share button, with the current
        // result.
        dialog.setOnShareClickListener(new SharePanelDialog.OnShareClickListener() {
            @Override
            public void onShareClick(ShareData info) {
                shareImage(mFilterBase64Image);
            }
        });
        dialog.show();
    }

    //显示引导动画
    private void startHintTimeCount() {
        // Shows the hint and hides it again after 3 s through a TYPE_FINISH timer. The 1 s ticks
        // do nothing for this type.
        mFlHint.setVisibility(View.VISIBLE);
        mInterTime = new TimeCount(3000, 1000, TimeCount.TYPE_FINISH);
        mInterTime.start();
    }

    /**
     * 取消引导倒计时
     */
    private void cancelHintTimeCount() {
        // Nulling after cancel makes repeated calls harmless, as in onDestroy after the hint has
        // already ended.
        if (mInterTime != null) {
            mInterTime.cancel();
            mInterTime = null;
        }
    }

    @Override
    public void showImageSuccess(PhotoEntity bean) {
        if (bean != null) {
            mFilterBase64Image = bean.getImage();
            //进行下一步的流程
            mTvStart.setVisibility(View.GONE);
            mLlPhotoOpera.setVisibility(View.VISIBLE);
            // With the bought status the result fills the content view. Otherwise the result goes
            // into the after view and the split starts at 0.5, which needs the before view to
            // already hold the decoded photo.
            if (isBuy) {
                mClFilter.setVisibility(View.GONE);
                mIvContentImage.setVisibility(View.VISIBLE);
                base64ToImage(mIvContentImage, bean.getImage());
            } else {
                mClFilter.setVisibility(View.VISIBLE);
                mIvContentImage.setVisibility(View.GONE);
                base64ToImage(mIvAfter, bean.getImage());
                updateUiByPercent(0.5f, mIvBefore, mOuter);
            }
            // The timer is stopped before the final updateProgress(), so no later tick calls
            // updateProgress(int) after it.
            cancelLoadingCount();
            if (mLoadingDialog != null) {
                mLoadingDialog.updateProgress();
            }
        }
    }

    @Override
    public void showHistorySuccess(FilterEntity entity) {
        // A null entity changes nothing, and mFilterBase64Image keeps its previous value.
        if (entity != null) {
            mFilterBase64Image = entity.getImage_str();
            base64ToImage(mIvContentImage, entity.getImage_str());
        }
    }

    @Override
    public void showImageFail(String e) {
        // Also called for photo decode and conversion failures, where no loading dialog may exist
        // yet, hence the null check.
        cancelLoadingCount();
        if (mLoadingDialog != null) {
            mLoadingDialog.updateProgress();
            mLoadingDialog.dismiss();
        }
        ToastUtils.showToast("Fail");
    }

    /**
     * One CountDownTimer class serves three roles chosen by type. TYPE_FINISH hides the hint when
     * it ends, while TYPE_LOADING and TYPE_SAVE raise their dialog's progress by one per tick.
     */
    class TimeCount extends CountDownTimer {
        private int type;

        public static final int TYPE_FINISH = 1;
        public static final int TYPE_LOADING = 2;
        public static final int TYPE_SAVE = 3;
        /**
         * The counters start at 0 in each new instance, so every new timer restarts its dialog's
         * count.
         */
        private int loadingProress = 0;
        private int saveProress = 0;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval, int type) {
            super(millisInFuture, countDownInterval);
            this.type = type;
        }

        @Override
        public void onFinish() {
            Log.e("updateProgress", "onFinish");
            // A loading timer does nothing when it ends. Its dialog is closed only by the result
            // callbacks.
            if (type == TYPE_FINISH) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFlHint.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                }
                // Clears mInterTime, since this hint timer has already run out.
                cancelHintTimeCount();
            } else if (type == TYPE_SAVE) {
                //结束 关闭保存加载框
                if (mSaveDialog != null) {
                    // When a save ends on time, the dialog closes and the 3 s hint follows. A
                    // failed save has already cancelled this timer, so no hint appears then.
                    mSaveDialog.dismiss();
                    //打开引导框
                    startHintTimeCount();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (type == TYPE_LOADING) {
                // Counts ticks, not real work, so progress moves on its own pace whatever the
                // presenter is doing.
                loadingProress++;
                Log.e("updateProgress", "这里什么时候就开始了:" + loadingProress);
                if (mLoadingDialog != null) {
                    mLoadingDialog.updateProgress(loadingProress);
                }
            } else if (type == TYPE_SAVE) {
                saveProress++;
                //更新保存加载框进度
                if (mSaveDialog != null) {
                    mSaveDialog.updateProgress(saveProress);
                }
            }
        }
    }

    /**
     * 开始倒计时
     */
    public void startLoadingCount() {
        // 10 s with 100 ms ticks gives roughly 100 progress steps, unless a result or failure
        // cancels the timer first.
        mLoadingCount = new TimeCount(10000, 100, TimeCount.TYPE_LOADING);
        mLoadingCount.start();
    }

    /**
     * 取消倒计时
     */
    private void cancelLoadingCount() {
        if (mLoadingCount != null) {
            mLoadingCount.cancel();
            mLoadingCount = null;
        }
    }

    /**
     * 开始保存倒计时
     */
    private void startSaveCount() {
        // 3 s with 30 ms ticks also gives roughly 100 steps.
        mSaveCount = new TimeCount(3000, 30, TimeCount.TYPE_SAVE);
        mSaveCount.start();
    }

    /**
     * 取消保存倒计时
     */
    private void cancelSaveCount() {
        if (mSaveCount != null) {
            mSaveCount.cancel();
            mSaveCount = null;
        }
    }

    /**
     * 弹出 等待框dialog
     */
    private void showImageLoadingDialog() {
        // Each call creates a new dialog and restarts the loading timer, so the field always
        // points at the dialog on screen.
        mLoadingDialog = new ImageLoadingDialog(mContext);
        mLoadingDialog.show();
        startLoadingCount();
    }

    private void showSaveLoadingDialog() {
        // The save dialog closes when its 3 s timer ends, or at once if the save fails.
        mSaveDialog = new SaveLoadingDialog(mContext);
        mSaveDialog.show();
        startSaveCount();
    }

    /**
     * 分享
     *
     * @param content
     */
    private void shareImage(String content) {
        Bitmap bitmap = null;
        // An empty content leaves bitmap null, and the null check on insertImage below then stops
        // the share.
        if (!TextUtils.isEmpty(content)) {
            byte[] decode = Base64.decode(content, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // insertImage stores the bitmap in MediaStore and returns its content URI string. The
        // title carries the current time. It gives null when there is no image yet or the store
        // refuses it, and then "Fail" shows instead.
        String imgPath = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, "IMG" + Calendar.getInstance().getTime(),
                null);
        if (imgPath == null) {
            ToastUtils.showToast("Fail");
            return;
        }
        // The share passes the MediaStore URI of the inserted copy, so each share adds an entry to
        // the media store.
        Uri imgUri = Uri.parse(imgPath);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
        startActivity(Intent.createChooser(shareIntent, "title"));
    }

    private void loadRewardedAd() {
        // Requests a load only while no ad is held. isLoadFail is cleared first, so a load still
        // in flight is not treated as a failure.
        if (mRewardedAd == null) {
            isLoadFail = false;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e(TAG, "错误:" + loadAdError.getMessage() + "----" + loadAdError.getResponseInfo());
                            mRewardedAd = null;
                            isLoadFail = true;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            // The ad is kept until it is shown, then cleared in the full-screen
                            // callbacks.
                            mRewardedAd = rewardedAd;
                            Log.d(TAG, "onAdLoaded");
                            isLoadFail = false;
                        }
                    });
        }
    }

    private void showRewardedAd() {
        if (mRewardedAd != null) {
            // The callback is set before show, so dismissal and failure are reported back here.
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad showed fullscreen content.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.");
                    // A failed show clears the ad and loads another one, and processing does not
                    // start.
                    mRewardedAd = null;
                    loadRewardedAd();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "Ad dismissed fullscreen content.");
                    // Processing starts on dismissal whether or not the reward was earned. A new
                    // ad is requested first so one is ready for the next tap.
                    mRewardedAd = null;
                    loadRewardedAd();
                    // update UI
                    showImageLoadingDialog();
                    //获取数据
                    syncImageToBase64(mPhotoUrl);
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d(TAG, "Ad recorded an impression.");
                }

                @Override
                public void onAdClicked() {
                    // Called when ad is clicked.
                    Log.d(TAG, "Ad was clicked.");
                }
            });
            mRewardedAd.show(mContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();
                }
            });
        } else {
            // With no ad ready, a tap only retries a failed load and does not start processing, so
            // the user taps again once an ad has loaded.
            if (isLoadFail) {
                loadRewardedAd();
            }
        }
    }
}
