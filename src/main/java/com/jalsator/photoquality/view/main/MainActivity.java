/*
 * Home screen: it shows a non-looping banner of three before/after samples and asks the Play
 * in-app review API for a review flow. Its cards and icons open history, the terms and privacy
 * popup and three filter screens. initViewCreate wires the click listeners, converts dp sizes to
 * pixels, builds the banner and starts the review request. initEventAndData calls getOauthToken on
 * the presenter and gives the banner its pages. A single onClick switches on the view id to pick
 * the target, and back presses go to doubleClickExit.
 */
package com.jalsator.photoquality.view.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.base.activity.BaseActivity;
import com.jalsator.photoquality.model.bean.BannerEntity;
import com.jalsator.photoquality.presenter.main.MainContract;
import com.jalsator.photoquality.presenter.main.MainPresenter;
import com.jalsator.photoquality.utils.ScreenUtils;
import com.jalsator.photoquality.view.main.adapter.ContentAdapter;
import com.jalsator.photoquality.widget.popup.TermsPrivacyPopWindows;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.MainView, View.OnClickListener {

    @BindView(R.id.iv_information)
    ImageView mIvInformation;
    @BindView(R.id.iv_history)
    ImageView mIvHistory;
    @BindView(R.id.banner_view)
    BannerViewPager mBannerView;
    @BindView(R.id.rl_contrast)
    RelativeLayout mRlContrast;
    @BindView(R.id.rl_painting)
    RelativeLayout mRlPainting;
    @BindView(R.id.rl_pencil)
    RelativeLayout mRlPencil;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    /**
     * Pixel sizes computed once in initViewCreate from dp values and the screen width.
     */
    private int mBottomHeight;
    private int mOffset;
    private int mWidthPixels;

    @Override
    protected void initViewCreate() {
        super.initViewCreate();
        mIvHistory.setOnClickListener(this);
        mIvInformation.setOnClickListener(this);
        mRlContrast.setOnClickListener(this);
        mRlPainting.setOnClickListener(this);
        mRlPencil.setOnClickListener(this);

        mBottomHeight = ScreenUtils.dp2px(mContext, 130f);//底部栏高度
        mOffset = ScreenUtils.dp2px(mContext, 19f);
        mWidthPixels = ScreenUtils.getPhoneWidthPixels(mContext);
        initBanner();

        ReviewManagerFactory.create(this).requestReviewFlow();
        caeateReviewManager();
    }

    /**
     * Requests review info asynchronously and launches the review flow only when that request
     * succeeds. Once the flow completes, whatever its outcome, the presenter records the review
     * status as true. A failed request is only logged, so this method then sets no status.
     */
    private void caeateReviewManager(){
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // launchReviewFlow needs the ReviewInfo from this request, so it runs inside the
                // completion listener.
                Task<Void> flow = manager.launchReviewFlow(mContext, reviewInfo);

                Log.e("cxcx", "message333:"+flow.isSuccessful());
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    Log.e("cxcx", "message1111:"+task1.isSuccessful());
                    mPresenter.setReviewStatus(true);
                });
            } else {
                // There was some problem, continue regardless of the result.
                Log.e("cxcx", "message:"+task.getException().getMessage());
            }
        });

    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mPresenter.getOauthToken();
        // Three pages in fixed order; each pairs a before and an after drawable with a type code,
        // a label and a caption, and the banner's ContentAdapter receives them.
        List<BannerEntity> data=new ArrayList<>();
        BannerEntity entity=new BannerEntity();
        entity.setAfterImage(R.drawable.home_enhance_after);
        entity.setBeforeImage(R.drawable.home_enhance_before);
        entity.setType(1);
        entity.setType_text("Enhance");
        entity.setDes("More clearly, more love");
        data.add(entity);

        BannerEntity entity1=new BannerEntity();
        entity1.setAfterImage(R.drawable.home_fog_after);
        entity1.setBeforeImage(R.drawable.home_fog_before);
        entity1.setType(2);
        entity1.setType_text("Defog");
        entity1.setDes("Remove fog on photose");
        data.add(entity1);

        BannerEntity entity2=new BannerEntity();
        entity2.setAfterImage(R.drawable.home_colorized_after);
        entity2.setBeforeImage(R.drawable.home_colorized_before);
        entity2.setType(3);
        entity2.setType_text("Colorize");
        entity2.setDes("Bring your faded photose");
        data.add(entity2);
        // Hands the pages to the banner configured in initBanner; with looping off, swiping stops
        // at the first and the third page.
        mBannerView.refreshData(data);


    }

    private void initBanner() {
        // Binding to the activity lifecycle lets the banner react to its lifecycle events. The
        // indicator is hidden, and an 8 dp page margin and reveal width let neighbouring pages
        // show at the edges. create() applies the settings after all setters have run.
        mBannerView.setLifecycleRegistry(getLifecycle())
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View clickedView, int position) {
                        //点击viewpage的点击事件
                    }
                })
                .setIndicatorVisibility(View.GONE)
                .setPageMargin(ScreenUtils.dp2px(mContext,8))
                .setRevealWidth(ScreenUtils.dp2px(mContext,8))
                .setAdapter(new ContentAdapter(mContext))
                .setCanLoop(false)
                .create();
    }
    @Override
    public void operationLogInAndOut(String action) {
        // The base handler runs first for every action.
        super.operationLogInAndOut(action);
        if("com.jalsator.ganggang.ACTION.LOGIN".equals(action)){
            //用户登录
        }else if("com.jalsator.ganggang.ACTION.LOGOU".equals(action)){
            //用户退出

        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the three cards start FilterActivity with their own type code, 4,
        // 5 or 6.
        switch (v.getId()){
            case R.id.iv_information:
                showTermsPrivacyPop();
                break;
            case R.id.iv_history:
                HistoryActivity.startHistoryAty(mContext);
                break;
            case R.id.rl_contrast:
                FilterActivity.startFilterAty(mContext, 4);
                break;
            case R.id.rl_painting:
                FilterActivity.startFilterAty(mContext, 5);
                break;
            case R.id.rl_pencil:
                FilterActivity.startFilterAty(mContext, 6);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // Back does not call the inherited handler; it goes to doubleClickExit.
        doubleClickExit();
    }

    public static void startMainAty(Context context){
        Intent intent=new Intent(context,MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }




    private void showTermsPrivacyPop(){
        // The popup is anchored to the information icon and reports the tapped row through
        // onItemClick.
        TermsPrivacyPopWindows popWindows=new TermsPrivacyPopWindows(mContext);
        popWindows.setOnClickListener(new TermsPrivacyPopWindows.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // The terms and privacy rows open their pages. Any other position does nothing.
                switch (position){
                    case TermsPrivacyPopWindows.TYPE_SERVICE:
                        //open terms
                        openBrowser("https://docs.example/terms-of-use");
                        break;
                    case TermsPrivacyPopWindows.TYPE_PRIVACY:
                        //open Privacy
                        openBrowser("https://docs.example/privacy-policy");
                        break;
                }
                
            }
        });
        popWindows.show(mIvInformation);
    }

    private void openBrowser(String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The view intent carries FLAG_ACTIVITY_NEW_TASK, so the browser opens in its own task
        // rather than on this activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }
}
