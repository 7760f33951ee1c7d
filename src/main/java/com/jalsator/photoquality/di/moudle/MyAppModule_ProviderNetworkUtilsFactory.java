/*
 * Adapts MyAppModule.providerNetworkUtils to Dagger's Factory interface. It keeps the module and a
 * provider for the shared-preference helper. Each get resolves that provider and passes the helper
 * through the static method, which turns a null module result into a NullPointerException.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.http.tools.NetworkUtils;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAppModule_ProviderNetworkUtilsFactory implements Factory<NetworkUtils> {
  private final MyAppModule module;

  private final Provider<SharedPreferenceHelperImpl> sharedPreferenceHelperProvider;

  public MyAppModule_ProviderNetworkUtilsFactory(
      MyAppModule module,
      Provider<SharedPreferenceHelperImpl> sharedPreferenceHelperProvider) {
    this.module = module;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  /**
   * This is not cached here, so each call fetches the helper again and asks the module for a
   * NetworkUtils.
   */
  @Override
  public NetworkUtils get() {
    return providerNetworkUtils(module, sharedPreferenceHelperProvider.get());
  }

  public static MyAppModule_ProviderNetworkUtilsFactory create(
      MyAppModule module,
      Provider<SharedPreferenceHelperImpl> sharedPreferenceHelperProvider) {
    return new MyAppModule_ProviderNetworkUtilsFactory(module, sharedPreferenceHelperProvider);
  }

  /**
   * Callable without a factory instance; the null check holds because the provides method is not
   * marked Nullable.
   */
  public static NetworkUtils providerNetworkUtils(
      MyAppModule instance,
      SharedPreferenceHelperImpl sharedPreferenceHelper) {
    return Preconditions.checkNotNull(
        instance.providerNetworkUtils(sharedPreferenceHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
