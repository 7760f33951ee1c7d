/*
 * Requests an OAuth token through DataClient and hands the access token back to the client with
 * setToken. It also passes buy and review flags straight through to DataClient. The token request
 * is asynchronous and goes through RxSchedulers and BaseObserver. None of these paths ever calls
 * the view.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.base.presenter.RxBasePresenter;
import com.jalsator.photoquality.http.DataClient;
import com.jalsator.photoquality.http.control.BaseObserver;
import com.jalsator.photoquality.http.control.RxSchedulers;
import com.jalsator.photoquality.model.bean.OauthTokenEntity;

import javax.inject.Inject;

public class MainPresenter extends RxBasePresenter<MainContract.MainView> implements MainContract.MainactivityPresenter {

    DataClient mDataClient;

    @Inject
    public MainPresenter(DataClient dataClient) {
        super(dataClient);
        mDataClient = dataClient;
    }

    @Override
    public void attachView(MainContract.MainView view) {
        super.attachView(view);
    }


    @Override
    public void getOauthToken() {
        mDataClient.getOauthToken()
                .compose(RxSchedulers.<OauthTokenEntity>observableIO2Main())
                .subscribe(new BaseObserver<OauthTokenEntity>() {
                    @Override
                    public void onSuccess(OauthTokenEntity oauthTokenEntity) {
                        // A null response leaves the token DataClient already holds untouched, and
                        // a failure never reaches setToken either.
                        if (oauthTokenEntity != null) {
                            mDataClient.setToken(oauthTokenEntity.getAccess_token());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {

                    }
                });
    }

    /**
     * The buy and review flags are only forwarded, and their storage lives in DataClient.
     */
    public void  setBuyStatus(boolean status){
        mDataClient.setBuyStatus(status);
    }

    public void setReviewStatus(boolean status) {
        mDataClient.setReviewStatus(status);
    }

    public boolean getReviewStatus() {
        return mDataClient.getReviewStatus();
    }
}
