/*
 * Registers an injector factory for QualityActivity. The nested subcomponent's factory is placed
 * in a multibound map keyed by QualityActivity.class. Looking up that class yields the factory,
 * which creates an ActivityScope subcomponent holding QualityActivityModule's bindings and then
 * injects the activity.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.view.main.QualityActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {ActivityBindingModule_ContributeQualityActivity.QualityActivitySubcomponent.class}
)
public abstract class ActivityBindingModule_ContributeQualityActivity {
    private ActivityBindingModule_ContributeQualityActivity() {
    }

    // Binds adds the subcomponent factory itself as the map value with no wrapper; a second entry
    // under the same class key would be a duplicate-key error.
    @Binds
    @IntoMap
    @ClassKey(QualityActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ActivityBindingModule_ContributeQualityActivity.QualityActivitySubcomponent.Factory factory);

    @ActivityScope
    @Subcomponent(
            modules = {QualityActivityModule.class}
    )
    public interface QualityActivitySubcomponent extends AndroidInjector<QualityActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QualityActivity> {
        }
    }
}
