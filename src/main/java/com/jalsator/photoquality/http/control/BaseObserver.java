/*
 * Funnels RxJava observer callbacks into two abstract hooks, onSuccess and onFailure, so callers
 * only deal with either a value or an error with a message and a code.
 */
package com.jalsator.photoquality.http.control;

import com.jalsator.photoquality.utils.RxExceptionUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Http结果回调统一处理
 *
 * @param <T> Model类型
 */
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            onSuccess(t);
        } else {
            // A null item is reported with code -2, while stream errors below use -1 and a message
            // built by RxExceptionUtils.
            onFailure(new Exception("返回数据为空"), "返回数据为空", -2);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtils.exceptionHandler(e), -1);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String errorMsg, int errorCode);
}
