/*
 * Shows a subscription screen whose monthly and yearly buttons each look up one subscription
 * product through the Play Billing client and open its purchase flow, while a header image scrolls
 * sideways by itself. The billing client is built and connected in initViewCreate. A lost
 * connection is retried on the UI thread after a ten-second sleep on a worker thread. Because the
 * activity is registered as the client's listener, purchase results come back to
 * onPurchasesUpdated. A successful result sets the buy status through the presenter, acknowledges
 * each purchased subscription that is not yet acknowledged, and closes the screen.
 */
package com.jalsator.photoquality.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.base.activity.BaseActivity;
import com.jalsator.photoquality.presenter.main.PurchaseContract;
import com.jalsator.photoquality.presenter.main.PurchasePresenter;
import com.jalsator.photoquality.utils.ToastUtils;

import java.util.List;

/**
 * Acts as the click listener for the three buttons and as the billing client's
 * PurchasesUpdatedListener, so purchase outcomes from launchBillingFlow come back to
 * onPurchasesUpdated in this class.
 */
public class PurchaseActivity extends BaseActivity<PurchasePresenter> implements PurchaseContract.PurchaseView, View.OnClickListener, PurchasesUpdatedListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_exit)
    ImageView mIvExit;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_per_month)
    TextView mTvPerMonth;
    @BindView(R.id.tv_per_year)
    TextView mTvPerYear;
    @BindView(R.id.sv_horiz)
    HorizontalScrollView mSvHoriz;
    /**
     * Built once in initViewCreate and stays null until then; every query, launch, consume and
     * acknowledge call in this class goes through this one client.
     */
    private BillingClient billingClient;


    /**
     * Starts the client's asynchronous connection; the setup callback only logs the response code,
     * so a failed setup leaves the client unconnected with no retry from this path.
     */
    private void connectGooglePlay() {
        //建立连接
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //如果启动成功
                    Log.e("putchase", "startConnection:" + billingResult.getResponseCode());
                } else {
                    Log.e("putchase", "startConnectionerror:" + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("putchase", "onBillingServiceDisconnected:");
                //如果没有连接到 Google Play，可以调用 startConnection()。在实际应用场景中，最好在 onBillingServiceDisconnected() 方法中实现重试机制，也就是下面的方到另一个线程池中才能休眠10秒
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {

                            e.printStackTrace();

                        }
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                connectGooglePlay();
                            }
                        });

                    }
                }.start();
            }
        });
    }


    //得到商品信息
    //subs属于订阅类型
    private void queryProductDetails(String productId, String type) {
        // Asks for exactly one product, given by productId and typed by type; onClick passes
        // BillingClient.ProductType.SUBS for both buttons.
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productId)
                                                .setProductType(type)// SkuType.SUB  SkuType.INAPP （消耗型）
                                                .build()))
                        .build();
        // The answer arrives asynchronously. Only an OK code with a non-empty list goes on to
        // launchBillingFlow; any other code or an empty list ends after the log line.
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                                   @NonNull List<ProductDetails> list) {
                        Log.e("putchase", "code:" + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (list.size() > 0) {
                                // Takes the first product and the first entry of its subscription
                                // offers, so when a product has several offers the one listed
                                // first is the one bought.
                                List<ProductDetails.SubscriptionOfferDetails> list1 = list.get(0).getSubscriptionOfferDetails();
                                ProductDetails productDetails = list.get(0);
                                String productToken = list1.get(0).getOfferToken();//找到相对应的token
                                launchBillingFlow(productDetails, productToken);
                            }


                        }
                    }
                });
    }


    //启动支付流程
    private void launchBillingFlow(ProductDetails productDetails, String productToken) {
        // A single ProductDetailsParams entry pairs the product with the chosen offer token, which
        // tells Play which subscription offer to sell; setIsOfferPersonalized(false) declares the
        // price is not personalized.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setIsOfferPersonalized(false)//是否需要个性化优惠
                .setProductDetailsParamsList(ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(productToken)
                                .build()))
                .build();
        // Launch the billing flow 接收返回结果

        BillingResult billingResult = billingClient.launchBillingFlow(mContext, billingFlowParams);
        // The launch result only says whether the purchase screen could be shown; the purchase
        // outcome itself arrives later in onPurchasesUpdated.
        if (billingResult != null) {
            int responseCode = billingResult.getResponseCode();

        }


    }

    //消耗
    private void handlePurchase(Purchase purchase) {
        // Consumes the purchase identified by its token; the listener receives the result code and
        // the token asynchronously.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                int result = billingResult.getResponseCode();
            }
        };
        //应该要消耗
        billingClient.consumeAsync(consumeParams, listener);
    }

    //处理订阅商品
    private void handleSubPurchase(Purchase purchase) {
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

            }
        };

        // Only purchases in the PURCHASED state are acknowledged, and an already acknowledged one
        // is not sent again. Play Billing refunds purchases that stay unacknowledged, which is why
        // onPurchasesUpdated runs this for every entry.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }


    }


    @Override
    protected void initViewCreate() {
        super.initViewCreate();
        // setListener(this) routes every purchase update to onPurchasesUpdated of this activity,
        // and enablePendingPurchases must be called before build. The client is built before
        // connectGooglePlay and before the click listeners are attached, because both paths use
        // it.
        billingClient = BillingClient.newBuilder(mContext).setListener(this)
                .enablePendingPurchases().build();
        mIvExit.setOnClickListener(this);
        mTvPerMonth.setOnClickListener(this);
        mTvPerYear.setOnClickListener(this);
        connectGooglePlay();

    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting through the scroll view runs the first scroll step after layout, when the widths
        // read by ScrollRunnable have been measured.
        mSvHoriz.post(ScrollRunnable);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The toolbar becomes the action bar first so that getSupportActionBar on the next line
        // returns it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mIvExit.setImageResource(R.drawable.ic_detail_fearture_close);

    }

    @Override
    public void onClick(View v) {
        // Both price buttons request a subscription: tv_per_month asks for the month product id
        // and tv_per_year for the year product id. The exit icon only closes the screen.
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_per_month:
                queryProductDetails("com.fixblurryphoto.fixer.month", BillingClient.ProductType.SUBS);
                break;
            case R.id.tv_per_year:
                queryProductDetails("com.fixblurryphoto.fixer.year", BillingClient.ProductType.SUBS);
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_layout;
    }

    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

        }
    };

    /**
     * Created while the activity object is built on the main thread, so scroll steps posted here
     * run on that thread, and onDestroy can cancel them through the same handler.
     */
    private final Handler handler = new Handler();
    /**
     * Moves the scroll view 2 pixels per step and posts the next step 10 ms later, stopping once
     * getScrollX equals i, the image width minus the view width. For example, a 1080-pixel image
     * in a 720-pixel view gives i = 360, which is reached after 180 steps. If the image is no
     * wider than the view, i is 0 or less and nothing scrolls or reschedules.
     */
    private Runnable ScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int i = mIvImage.getMeasuredWidth() - mSvHoriz.getWidth();
            if (i > 0) {
                mSvHoriz.scrollBy(2, 0);

                if (mSvHoriz.getScrollX() == i) {
                    Thread.currentThread().interrupt();
                } else {
                    handler.postDelayed(this, 10);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any scroll step still pending so it does not run against the views of a
        // destroyed activity.
        if (handler != null && ScrollRunnable != null) {
            handler.removeCallbacks(ScrollRunnable);
        }
    }

    /**
     * Opens this screen from the given context with an explicit intent.
     */
    public static void startPurchaseAty(Context context) {
        context.startActivity(new Intent(context, PurchaseActivity.class));
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // With an OK code and a list, purchased becomes true if any entry is PURCHASED, so a
        // result with only pending entries leaves the buy status alone. Every entry still goes to
        // handleSubPurchase, which skips entries that are not purchased, and the screen closes in
        // both cases. USER_CANCELED, any other code, and an OK code with a null list each show a
        // toast and keep the screen open.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            boolean purchased = false;
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            if (purchased) {
                mPresenter.setBuyStatus(true);
            }
            for (Purchase purchase : list) {
                handleSubPurchase(purchase);
            }
            finish();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            ToastUtils.showToast("取消支付");
        } else {
            ToastUtils.showToast("取消失败");
            // Handle any other error codes.
        }


    }

    /**
     * Asks asynchronously, through the shared client, for the subscriptions the user currently
     * owns; the listener body is empty.
     */
    private void queryPurchases() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        PurchasesResponseListener listener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
            }
        };

        billingClient.queryPurchasesAsync(params, listener);
    }

    /**
     * Asks asynchronously for the user's subscription purchase history records; the listener body
     * is empty.
     */
    private void queryPurchaseHistory() {
        QueryPurchaseHistoryParams params = QueryPurchaseHistoryParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        PurchaseHistoryResponseListener listener = new PurchaseHistoryResponseListener() {
            @Override public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
            }
        };

        billingClient.queryPurchaseHistoryAsync(params, listener);
    }
}
