/*
 * Supplies application-wide singletons: a DataClient assembled from the HTTP, shared-preference
 * and database helpers, and a NetworkUtils built on the shared-preference helper.
 */
package com.jalsator.photoquality.di.moudle;

import com.jalsator.photoquality.http.DataClient;
import com.jalsator.photoquality.http.helper.IHttpHelperImpl;
import com.jalsator.photoquality.http.tools.NetworkUtils;
import com.jalsator.photoquality.model.db.DbHelperImpl;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelperImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MyAppModule {

    /**
     * Because of Singleton, the component holding that scope calls this at most once, so every
     * consumer of DataClient shares one instance.
     */
    @Provides
    @Singleton
    public DataClient providerDataClient(IHttpHelperImpl httpHelper, SharedPreferenceHelperImpl sharedPreferenceHelper, DbHelperImpl dbHelperImpl) {
        return new DataClient(httpHelper,sharedPreferenceHelper,dbHelperImpl);
    }

    @Provides
    @Singleton
    public NetworkUtils providerNetworkUtils(SharedPreferenceHelperImpl sharedPreferenceHelper) {
        return new NetworkUtils(sharedPreferenceHelper);
    }
}
