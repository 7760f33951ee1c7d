/*
 * Dagger factory for SharedPreferenceHelperImpl: create returns the one static factory, while get
 * and newInstance each construct a new helper, which opens the preferences file through the
 * application instance.
 */
package com.jalsator.photoquality.model.sp;

import dagger.internal.Factory;

public final class SharedPreferenceHelperImpl_Factory implements Factory<SharedPreferenceHelperImpl> {
  private static final SharedPreferenceHelperImpl_Factory INSTANCE = new SharedPreferenceHelperImpl_Factory();

  @Override
  public SharedPreferenceHelperImpl get() {
    return new SharedPreferenceHelperImpl();
  }

  public static SharedPreferenceHelperImpl_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link SharedPreferenceHelperImpl#SharedPreferenceHelperImpl()}. */
  public static SharedPreferenceHelperImpl newInstance() {
    return new SharedPreferenceHelperImpl();
  }
}
