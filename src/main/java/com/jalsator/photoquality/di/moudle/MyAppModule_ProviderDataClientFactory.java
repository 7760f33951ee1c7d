/*
 * Adapts MyAppModule.providerDataClient to Dagger's Factory interface. It holds the module
 * instance and one Provider per dependency. Each get call pulls a value from every provider and
 * then invokes the module method through the static helper. That helper rejects a null result with
 * a NullPointerException.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.http.DataClient;
import com.jalsator.photoquality.http.helper.IHttpHelperImpl;
import com.jalsator.photoquality.model.db.DbHelperImpl;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAppModule_ProviderDataClientFactory implements Factory<DataClient> {
  /**
   * This is the module instance whose providerDataClient method does the actual construction; the
   * factory adds only provider lookups and the null check.
   */
  private final MyAppModule module;

  private final Provider<IHttpHelperImpl> iHttpHelperProvider;

  private final Provider<SharedPreferenceHelperImpl> sharedPreferenceHelperProvider;

  private final Provider<DbHelperImpl> dbHelperImplProvider;

  public MyAppModule_ProviderDataClientFactory(
      MyAppModule module,
      Provider<IHttpHelperImpl> iHttpHelperProvider,
      Provider<SharedPreferenceHelperImpl> sharedPreferenceHelperProvider,
      Provider<DbHelperImpl> dbHelperImplProvider) {
    this.module = module;
    this.iHttpHelperProvider = iHttpHelperProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
    this.dbHelperImplProvider = dbHelperImplProvider;
  }

  /**
   * Arguments are evaluated left to right, so each call resolves the HTTP helper, then the
   * shared-preference helper, then the database helper before building the DataClient. The factory
   * does not cache the result.
   */
  @Override
  public DataClient get() {
    return providerDataClient(
        module, iHttpHelperProvider.get(), sharedPreferenceHelperProvider.get(), dbHelperImplProvider.get());
  }

  public static MyAppModule_ProviderDataClientFactory create(
      MyAppModule module,
      Provider<IHttpHelperImpl> iHttpHelperProvider,
      Provider<SharedPreferenceHelperImpl> sharedPreferenceHelperProvider,
      Provider<DbHelperImpl> dbHelperImplProvider) {
    return new MyAppModule_ProviderDataClientFactory(
        module, iHttpHelperProvider, sharedPreferenceHelperProvider, dbHelperImplProvider);
  }

  /**
   * A static path to a DataClient that needs no factory instance. Since the provides method is not
   * marked Nullable, a null from the module becomes a NullPointerException carrying the message
   * below.
   */
  public static DataClient providerDataClient(
      MyAppModule instance,
      IHttpHelperImpl httpHelper,
      SharedPreferenceHelperImpl sharedPreferenceHelper,
      DbHelperImpl dbHelperImpl) {
    return Preconditions.checkNotNull(
        instance.providerDataClient(httpHelper, sharedPreferenceHelper, dbHelperImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
