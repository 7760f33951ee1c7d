// Stand-in for the Google Mobile Ads SDK initialisation status: carries nothing, since the
// stand-in has no adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
