/*
 * Binds HistoryPresenter as HistoryContract.HistoryAtyPresenter, and ActivityScope makes each
 * history activity subcomponent reuse one presenter instance.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.presenter.main.HistoryContract;
import com.jalsator.photoquality.presenter.main.HistoryPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HistoryActivityModule {
    @ActivityScope
    @Binds
    abstract HistoryContract.HistoryAtyPresenter bindPresenter(HistoryPresenter presenter);
}
