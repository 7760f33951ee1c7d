package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.di.scope.ActivityScope;
import com.jalsator.photoquality.view.main.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the MainActivity subcomponent so its factory can be found in the injector map under
 * MainActivity.
 */
@Module(
        subcomponents = {ActivityBindingModule_ContributeMainActivity.MainActivitySubcomponent.class}
)
public abstract class ActivityBindingModule_ContributeMainActivity {
    // Private constructor: the module is used only through its abstract bindings.
    private ActivityBindingModule_ContributeMainActivity() {
    }

    // Only one factory may be bound per class key; a duplicate fails the graph.
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ActivityBindingModule_ContributeMainActivity.MainActivitySubcomponent.Factory factory);

    // Scope must match the @ActivityScope bindings in MainActivityModule, or they cannot be
    // installed here.
    @ActivityScope
    @Subcomponent(
            modules = {MainActivityModule.class}
    )
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {
        }
    }
}
