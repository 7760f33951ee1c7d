/*
 * Supplies HistoryPresenter instances. get() builds a new presenter from whatever DataClient the
 * provider returns at that moment, while newInstance takes a client directly without any provider.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.http.DataClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<DataClient> dataClientProvider;

  public HistoryPresenter_Factory(Provider<DataClient> dataClientProvider) {
    this.dataClientProvider = dataClientProvider;
  }

  @Override
  public HistoryPresenter get() {
    // There is no caching, so each call yields a separate presenter.
    return new HistoryPresenter(dataClientProvider.get());
  }

  public static HistoryPresenter_Factory create(Provider<DataClient> dataClientProvider) {
    return new HistoryPresenter_Factory(dataClientProvider);
  }

  public static HistoryPresenter newInstance(DataClient dataClient) {
    return new HistoryPresenter(dataClient);
  }
}
