/*
 * Binds PurchasePresenter as PurchaseContract.PurchaseAtyPresenter, and ActivityScope makes each
 * purchase activity subcomponent reuse one presenter instance.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.presenter.main.PurchaseContract;
import com.jalsator.photoquality.presenter.main.PurchasePresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PurchaseActivityModule {
    @ActivityScope
    @Binds
    abstract PurchaseContract.PurchaseAtyPresenter bindPresenter(PurchasePresenter presenter);
}
