/*
 * Registers an injector factory for FilterActivity. The nested subcomponent's factory is placed in
 * a multibound map keyed by FilterActivity.class. Looking up that class yields the factory, which
 * creates an ActivityScope subcomponent holding FilterActivityModule's bindings and then injects
 * the activity.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.view.main.FilterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {ActivityBindingModule_ContributeFilterActivity.FilterActivitySubcomponent.class}
)
public abstract class ActivityBindingModule_ContributeFilterActivity {
    private ActivityBindingModule_ContributeFilterActivity() {
    }

    // Binds adds the subcomponent factory itself as the map value with no wrapper; a second entry
    // under the same class key would be a duplicate-key error.
    @Binds
    @IntoMap
    @ClassKey(FilterActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ActivityBindingModule_ContributeFilterActivity.FilterActivitySubcomponent.Factory factory);

    @ActivityScope
    @Subcomponent(
            modules = {FilterActivityModule.class}
    )
    public interface FilterActivitySubcomponent extends AndroidInjector<FilterActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FilterActivity> {
        }
    }
}
