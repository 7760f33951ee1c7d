/*
 * An empty Dagger module that contributes no bindings or fragment injectors.
 */
package com.jalsator.photoquality.di.moudle;

import dagger.Module;

@Module
public abstract class FragmentBindingModule {
}
