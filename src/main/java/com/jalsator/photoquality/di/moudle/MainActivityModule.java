/*
 * Binds MainPresenter as MainContract.MainactivityPresenter, and ActivityScope makes each main
 * activity subcomponent reuse one presenter instance.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.presenter.main.MainContract;
import com.jalsator.photoquality.presenter.main.MainPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MainActivityModule {
    @ActivityScope
    @Binds
    abstract MainContract.MainactivityPresenter bindPresenter(MainPresenter presenter);
}
