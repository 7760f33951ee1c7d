/*
 * Registers an injector factory for PurchaseActivity. The nested subcomponent's factory is placed
 * in a multibound map keyed by PurchaseActivity.class. Looking up that class yields the factory,
 * which creates an ActivityScope subcomponent holding PurchaseActivityModule's bindings and then
 * injects the activity.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.view.main.PurchaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {ActivityBindingModule_ContributePurchaseActivity.PurchaseActivitySubcomponent.class}
)
public abstract class ActivityBindingModule_ContributePurchaseActivity {
    private ActivityBindingModule_ContributePurchaseActivity() {
    }

    // Binds adds the subcomponent factory itself as the map value with no wrapper; a second entry
    // under the same class key would be a duplicate-key error.
    @Binds
    @IntoMap
    @ClassKey(PurchaseActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ActivityBindingModule_ContributePurchaseActivity.PurchaseActivitySubcomponent.Factory factory);

    @ActivityScope
    @Subcomponent(
            modules = {PurchaseActivityModule.class}
    )
    public interface PurchaseActivitySubcomponent extends AndroidInjector<PurchaseActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PurchaseActivity> {
        }
    }
}
