/*
 * Contract for presenters that bind to a BaseView: attach and detach the view, and register Rx
 * subscriptions.
 */
package com.jalsator.photoquality.base.presenter;

import com.jalsator.photoquality.base.BaseView;

import io.reactivex.disposables.Disposable;

public interface AbstractBasePresenter<T extends BaseView> {
    void attachView(T pView);

    void detachView();

    void addRxBindingSubscribe(Disposable subscription);

}
