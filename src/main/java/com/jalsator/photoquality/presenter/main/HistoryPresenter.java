/*
 * Loads saved FilterEntity history in pages and deletes all of it, running each DataClient call on
 * an IO thread and delivering the result to the attached view on the main thread. getRefreshPage
 * resets paging to page 1, and getLoadMorePage reuses mPage, so the two share paging state. onNext
 * advances mPage only after a full page. Results are dropped when no view is attached.
 */
package com.jalsator.photoquality.presenter.main;

import android.util.Log;

import com.jalsator.photoquality.base.presenter.RxBasePresenter;
import com.jalsator.photoquality.http.DataClient;
import com.jalsator.photoquality.model.bean.FilterEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class HistoryPresenter extends RxBasePresenter<HistoryContract.HistoryView> implements HistoryContract.HistoryAtyPresenter {

    DataClient mDataClient;
    /**
     * The next page to request. It starts at 1, getRefreshPage resets it, and it increases only
     * when a page comes back full.
     */
    int mPage = 1;
    /**
     * Whether the last page was full, meaning more rows may exist. It is passed to the view with
     * each page.
     */
    boolean hasData;

    @Inject
    public HistoryPresenter(DataClient dataClient) {
        super(dataClient);
        mDataClient = dataClient;
    }

    @Override
    public void getLoadMorePage() {
        // Example: a refresh returns 30 rows, so mPage becomes 2 and this call asks for page 2. If
        // that page returns 12 rows, hasData goes false and mPage stays 2.
        getHistoryList(true, mPage);
    }

    @Override
    public void getRefreshPage() {
        mPage = 1;
        getHistoryList(false, mPage);
    }

    @Override
    public void getHistoryList(final boolean loadMore, final int page) {
        Observable.create(new ObservableOnSubscribe<List<FilterEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FilterEntity>> emitter) {
                try {

                    // This runs on the IO scheduler set below. Any exception is logged and passed
                    // to onError, which shows the view's generic error.
                    emitter.onNext(mDataClient.queryFilterData(page));
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Filter", "Exception:" + e.getMessage());
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FilterEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<FilterEntity> filterEntities) {
                        // A full page of 30 entries means more may follow
                        if (filterEntities != null && filterEntities.size() == 30) {
                            hasData = true;
                            mPage++;
                        } else {
                            hasData = false;
                        }
                        if (mView != null) {
                            // loadMore is passed back unchanged so the view can tell a refresh
                            // from a load-more.
                            mView.showHistorySuccess(filterEntities, loadMore, hasData);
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

    @Override
    public void deleteAllFilter() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                try {
                    // The Integer count returned by deleteAllFilter decides the outcome below.
                    emitter.onNext(mDataClient.deleteAllFilter());
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("fdddfd11", "Exception:" + e.getMessage());
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer result) {
                        if (mView != null) {
                            // Zero or fewer deleted rows count as failure and show the same
                            // message an exception does.
                            if (result > 0) {
                                mView.showDeleteHisSuccess();
                            } else {
                                mView.showErrorMsg("删除记录失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showErrorMsg("删除记录失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
