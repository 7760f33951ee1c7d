/*
 * Registers an injector factory for HistoryActivity. The nested subcomponent's factory is placed
 * in a multibound map keyed by HistoryActivity.class. Looking up that class yields the factory,
 * which creates an ActivityScope subcomponent holding HistoryActivityModule's bindings and then
 * injects the activity.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.view.main.HistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {ActivityBindingModule_ContributeHistoryActivity.HistoryActivitySubcomponent.class}
)
public abstract class ActivityBindingModule_ContributeHistoryActivity {
    private ActivityBindingModule_ContributeHistoryActivity() {
    }

    // Binds adds the subcomponent factory itself as the map value with no wrapper; a second entry
    // under the same class key would be a duplicate-key error.
    @Binds
    @IntoMap
    @ClassKey(HistoryActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ActivityBindingModule_ContributeHistoryActivity.HistoryActivitySubcomponent.Factory factory);

    @ActivityScope
    @Subcomponent(
            modules = {HistoryActivityModule.class}
    )
    public interface HistoryActivitySubcomponent extends AndroidInjector<HistoryActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HistoryActivity> {
        }
    }
}
