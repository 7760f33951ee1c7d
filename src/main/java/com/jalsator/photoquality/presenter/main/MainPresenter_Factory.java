/*
 * Supplies MainPresenter instances. get() builds a new presenter from whatever DataClient the
 * provider returns at that moment, while newInstance takes a client directly.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.http.DataClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<DataClient> dataClientProvider;

  public MainPresenter_Factory(Provider<DataClient> dataClientProvider) {
    this.dataClientProvider = dataClientProvider;
  }

  @Override
  public MainPresenter get() {
    // There is no caching, so each call yields a separate presenter.
    return new MainPresenter(dataClientProvider.get());
  }

  public static MainPresenter_Factory create(Provider<DataClient> dataClientProvider) {
    return new MainPresenter_Factory(dataClientProvider);
  }

  public static MainPresenter newInstance(DataClient dataClient) {
    return new MainPresenter(dataClient);
  }
}
