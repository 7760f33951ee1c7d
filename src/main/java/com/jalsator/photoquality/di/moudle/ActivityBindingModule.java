/*
 * Declares which activities can receive member injection. Each abstract method marked
 * ContributesAndroidInjector makes Dagger build an activity-scoped subcomponent for that activity
 * type from the listed module. Presenter bindings therefore live only as long as the injected
 * activity's subcomponent.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.view.main.FilterActivity;
import com.jalsator.photoquality.view.main.HistoryActivity;
import com.jalsator.photoquality.view.main.MainActivity;
import com.jalsator.photoquality.view.main.PurchaseActivity;
import com.jalsator.photoquality.view.main.QualityActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityBindingModule {

    /**
     * The ActivityScope here scopes the subcomponent itself, which is what lets the ActivityScope
     * presenter binding in MainActivityModule be accepted and shared within one MainActivity
     * graph.
     */
    @ActivityScope
    @ContributesAndroidInjector(
            modules = {MainActivityModule.class}
    )
    abstract MainActivity contributeMainActivity();

    @ActivityScope
    @ContributesAndroidInjector(
            modules = {FilterActivityModule.class}
    )
    abstract FilterActivity contributeFilterActivity();

    @ActivityScope
    @ContributesAndroidInjector(
            modules = {HistoryActivityModule.class}
    )
    abstract HistoryActivity contributeHistoryActivity();

    @ActivityScope
    @ContributesAndroidInjector(
            modules = {QualityActivityModule.class}
    )
    abstract QualityActivity contributeQualityActivity();

    @ActivityScope
    @ContributesAndroidInjector(
            modules = {PurchaseActivityModule.class}
    )
    abstract PurchaseActivity contributePurchaseActivity();
}
