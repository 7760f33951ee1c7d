/*
 * Sends an image to one of several DataClient processing requests chosen by a filter number. On a
 * non-empty result it stores the filter and the returned image as history, then shows the photo.
 * Storing and loading history run DataClient calls on an IO thread and report on the main thread.
 * Each request passes the token DataClient holds at call time. A view that detaches before a
 * result arrives gets nothing, and in that case no history row is written.
 */
package com.jalsator.photoquality.presenter.main;

import android.text.TextUtils;
import android.util.Log;

import com.jalsator.photoquality.base.presenter.RxBasePresenter;
import com.jalsator.photoquality.http.DataClient;
import com.jalsator.photoquality.http.control.BaseObserver;
import com.jalsator.photoquality.http.control.RxSchedulers;
import com.jalsator.photoquality.model.bean.FilterEntity;
import com.jalsator.photoquality.model.bean.PhotoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class QualityPresenter extends RxBasePresenter<QualityContract.QualityView> implements QualityContract.QualityAtyPresenter {

    DataClient mDataClient;

    @Inject
    public QualityPresenter(DataClient dataClient) {
        super(dataClient);
        mDataClient = dataClient;
    }

    @Override
    public void disposePhoto(final int filter, final String image) {
        Observable<PhotoEntity> observable;

        // Assigned before the switch so that observable is set for every filter value. Case 3
        // replaces it with an identical request.
        observable = mDataClient.postPhotoColourize(mDataClient.getToken(), image);
        // Filter type selects the processing request; unknown types fall back to colourize
        switch (filter) {
            // Mapping: 1 is definition enhance, 2 is dehaze, 3 is colourize and 4 is contrast
            // enhance. 5 and 6 are style transfer, each with its own fixed style name.
            case 1:
                observable = mDataClient.postPhotoDefinitionEnhance(mDataClient.getToken(), image);
                break;
            case 2:
                observable = mDataClient.postPhotoDehaze(mDataClient.getToken(), image);
                break;
            case 3:
                observable = mDataClient.postPhotoColourize(mDataClient.getToken(), image);
                break;
            case 4:
                observable = mDataClient.postPhotoContrastEnhance(mDataClient.getToken(), image);
                break;
            case 5:
                observable = mDataClient.postPhotoStyleTrans(mDataClient.getToken(), "mononoke", image);
                break;
            case 6:
                observable = mDataClient.postPhotoStyleTrans(mDataClient.getToken(), "pencil", image);
                break;
            default:
                break;
        }

        // The composed stream reports through BaseObserver's onSuccess and onFailure, and both
        // check mView first.
        observable.compose(RxSchedulers.<PhotoEntity>observableIO2Main())
                .subscribe(new BaseObserver<PhotoEntity>() {
                    @Override
                    public void onSuccess(PhotoEntity photoEntity) {
                        if (mView != null) {
                            // A null entity or an empty image string is treated like a failed
                            // request and shows the fixed "Fail" message.
                            if (photoEntity == null || TextUtils.isEmpty(photoEntity.getImage())) {
                                mView.showImageFail("Fail");
                            } else {
                                // History is written before the view updates. For example, filter
                                // 2 returning image string s stores the pair (2, s).
                                insertFilterData(filter, photoEntity.getImage());
                                mView.showImageSuccess(photoEntity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        if (mView != null) {
                            mView.showImageFail("Fail");
                        }
                    }
                });
    }

    @Override
    public void insertFilterData(final int filter, final String uri) {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) {
                try {
                    emitter.onNext(mDataClient.insertFilterData(filter, uri));
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("fdddfd11", "Exception:" + e.getMessage());
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long result) {
                        if (mView != null) {
                            // The result is logged only while a view is attached, and the value
                            // comes from DataClient.insertFilterData.
                            Log.e("Filter", "result:" + result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getHistoryForId(final int hisId) {
        Observable.create(new ObservableOnSubscribe<FilterEntity>() {
            @Override
            public void subscribe(ObservableEmitter<FilterEntity> emitter) {
                try {
                    // RxJava 2 turns a null record passed to onNext into a NullPointerException
                    // delivered to onError, so a null record also shows the generic error.
                    emitter.onNext(mDataClient.queryFilterDataForId(hisId));
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Filter", "Exception:" + e.getMessage());
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FilterEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FilterEntity entity) {
                        if (mView != null) {
                            mView.showHistorySuccess(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Buy status is forwarded to DataClient without a local copy.
     */
    public boolean getBuyStatus() {
        return mDataClient.getBuyStatus();
    }

    public void setBuyStatus(boolean status) {
        mDataClient.setBuyStatus(status);
    }

}
