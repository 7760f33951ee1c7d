/*
 * Supplies NetworkUtils objects to Dagger: get() takes a SharedPreferenceHelper from its provider
 * and builds a new NetworkUtils on each call, so each call also builds a fresh OkHttpClient.
 * create wraps a provider in a factory, and newInstance constructs one directly from a given
 * helper.
 */
package com.jalsator.photoquality.http.tools;

import com.jalsator.photoquality.model.sp.SharedPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkUtils_Factory implements Factory<NetworkUtils> {
  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public NetworkUtils_Factory(Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  @Override
  public NetworkUtils get() {
    return new NetworkUtils(sharedPreferenceHelperProvider.get());
  }

  public static NetworkUtils_Factory create(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new NetworkUtils_Factory(sharedPreferenceHelperProvider);
  }

  /** Proxies {@link NetworkUtils#NetworkUtils(SharedPreferenceHelper)}. */
  public static NetworkUtils newInstance(SharedPreferenceHelper sharedPreferenceHelper) {
    return new NetworkUtils(sharedPreferenceHelper);
  }
}
