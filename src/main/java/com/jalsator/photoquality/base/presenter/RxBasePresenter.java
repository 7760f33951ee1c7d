/*
 * Base presenter that keeps its view between attachView and detachView and collects Rx
 * subscriptions in a CompositeDisposable made on first use. detachView drops the view and disposes
 * every collected subscription.
 */
package com.jalsator.photoquality.base.presenter;

import com.jalsator.photoquality.base.BaseView;
import com.jalsator.photoquality.http.DataClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the subscriptions made for it; detaching clears both.
 */
public class RxBasePresenter<T extends BaseView> implements AbstractBasePresenter<T> {

    protected T mView;
    private final DataClient mDataClient;
    private CompositeDisposable compositeDisposable;

    public RxBasePresenter(DataClient dataClient) {
        mDataClient = dataClient;
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // clear rather than dispose keeps the container usable, so subscriptions added after the
        // view is attached again are still tracked.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void addRxBindingSubscribe(Disposable subscription) {
        // Stays null until the first subscription is added.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscription);
    }
}
