/*
 * Supplies PurchasePresenter instances. get() builds a new presenter from whatever DataClient the
 * provider returns at that moment, while newInstance takes a client directly without any provider.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.http.DataClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasePresenter_Factory implements Factory<PurchasePresenter> {
  private final Provider<DataClient> dataClientProvider;

  public PurchasePresenter_Factory(Provider<DataClient> dataClientProvider) {
    this.dataClientProvider = dataClientProvider;
  }

  @Override
  public PurchasePresenter get() {
    // There is no caching, so each call yields a separate presenter.
    return new PurchasePresenter(dataClientProvider.get());
  }

  public static PurchasePresenter_Factory create(Provider<DataClient> dataClientProvider) {
    return new PurchasePresenter_Factory(dataClientProvider);
  }

  public static PurchasePresenter newInstance(DataClient dataClient) {
    return new PurchasePresenter(dataClient);
  }
}
