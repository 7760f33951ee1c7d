/*
 * Binds QualityPresenter as QualityContract.QualityAtyPresenter, and ActivityScope makes each
 * quality activity subcomponent reuse one presenter instance.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.presenter.main.QualityContract;
import com.jalsator.photoquality.presenter.main.QualityPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class QualityActivityModule {
    @ActivityScope
    @Binds
    abstract QualityContract.QualityAtyPresenter bindPresenter(QualityPresenter presenter);
}
