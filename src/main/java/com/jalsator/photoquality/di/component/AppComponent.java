/*
 * Singleton Dagger component that injects MyApplication. It combines the app module, the activity
 * and fragment binding modules, and support-library Android injection, and it adds nothing beyond
 * AndroidInjector's inject method.
 */
package com.jalsator.photoquality.di.component;

import com.jalsator.photoquality.application.MyApplication;
import com.jalsator.photoquality.di.moudle.ActivityBindingModule;
import com.jalsator.photoquality.di.moudle.FragmentBindingModule;
import com.jalsator.photoquality.di.moudle.MyAppModule;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        MyAppModule.class,
        ActivityBindingModule.class,
        FragmentBindingModule.class,
        AndroidSupportInjectionModule.class
})
public interface AppComponent extends AndroidInjector<MyApplication> {
}
