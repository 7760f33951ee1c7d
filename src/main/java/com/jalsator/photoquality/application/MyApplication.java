package com.jalsator.photoquality.application;

import com.jalsator.photoquality.di.component.DaggerAppComponent;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * Application entry: keeps the instance for the static helpers and builds the Dagger graph.
 */
public class MyApplication extends DaggerApplication {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, which injects: the helpers built there read the instance.
        instance = this;
        super.onCreate();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.create();
    }
}
