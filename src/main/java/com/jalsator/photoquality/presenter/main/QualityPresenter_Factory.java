/*
 * Supplies QualityPresenter instances. get() builds a new presenter from whatever DataClient the
 * provider returns at that moment, while newInstance takes a client directly without any provider.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.http.DataClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QualityPresenter_Factory implements Factory<QualityPresenter> {
  private final Provider<DataClient> dataClientProvider;

  public QualityPresenter_Factory(Provider<DataClient> dataClientProvider) {
    this.dataClientProvider = dataClientProvider;
  }

  @Override
  public QualityPresenter get() {
    // There is no caching, so each call yields a separate presenter.
    return new QualityPresenter(dataClientProvider.get());
  }

  public static QualityPresenter_Factory create(Provider<DataClient> dataClientProvider) {
    return new QualityPresenter_Factory(dataClientProvider);
  }

  public static QualityPresenter newInstance(DataClient dataClient) {
    return new QualityPresenter(dataClient);
  }
}
