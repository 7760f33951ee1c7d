/*
 * Supplies IHttpHelperImpl objects to Dagger: get() asks the NetworkUtils provider for a value and
 * constructs a new IHttpHelperImpl each time, so any sharing depends on how that provider behaves.
 * create wraps a provider in a factory, and newInstance builds one directly from a given
 * NetworkUtils.
 */
package com.jalsator.photoquality.http.helper;

import com.jalsator.photoquality.http.tools.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IHttpHelperImpl_Factory implements Factory<IHttpHelperImpl> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  public IHttpHelperImpl_Factory(Provider<NetworkUtils> networkUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public IHttpHelperImpl get() {
    return new IHttpHelperImpl(networkUtilsProvider.get());
  }

  public static IHttpHelperImpl_Factory create(Provider<NetworkUtils> networkUtilsProvider) {
    return new IHttpHelperImpl_Factory(networkUtilsProvider);
  }

  /** Proxies {@link IHttpHelperImpl#IHttpHelperImpl(NetworkUtils)}. */
  public static IHttpHelperImpl newInstance(NetworkUtils networkUtils) {
    return new IHttpHelperImpl(networkUtils);
  }
}
