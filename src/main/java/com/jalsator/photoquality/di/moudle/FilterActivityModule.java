/*
 * Binds FilterPresenter as FilterContract.FilterAtyPresenter, and ActivityScope makes each filter
 * activity subcomponent reuse one presenter instance.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.presenter.main.FilterContract;
import com.jalsator.photoquality.presenter.main.FilterPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FilterActivityModule {
    @ActivityScope
    @Binds
    abstract FilterContract.FilterAtyPresenter bindPresenter(FilterPresenter presenter);
}
