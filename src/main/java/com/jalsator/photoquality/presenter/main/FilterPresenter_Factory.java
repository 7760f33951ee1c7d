/*
 * Supplies FilterPresenter instances. get() builds a new presenter from whatever DataClient the
 * provider returns at that moment, while newInstance takes a client directly without any provider.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.http.DataClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private final Provider<DataClient> dataClientProvider;

  public FilterPresenter_Factory(Provider<DataClient> dataClientProvider) {
    this.dataClientProvider = dataClientProvider;
  }

  @Override
  public FilterPresenter get() {
    // There is no caching, so each call yields a separate presenter.
    return new FilterPresenter(dataClientProvider.get());
  }

  public static FilterPresenter_Factory create(Provider<DataClient> dataClientProvider) {
    return new FilterPresenter_Factory(dataClientProvider);
  }

  public static FilterPresenter newInstance(DataClient dataClient) {
    return new FilterPresenter(dataClient);
  }
}
