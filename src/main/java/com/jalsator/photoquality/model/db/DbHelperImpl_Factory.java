/*
 * Dagger factory for DbHelperImpl: create hands out one shared stateless factory, and get and
 * newInstance each build a new DbHelperImpl on every call.
 */
package com.jalsator.photoquality.model.db;

import dagger.internal.Factory;

public final class DbHelperImpl_Factory implements Factory<DbHelperImpl> {
  private static final DbHelperImpl_Factory INSTANCE = new DbHelperImpl_Factory();

  @Override
  public DbHelperImpl get() {
    return new DbHelperImpl();
  }

  public static DbHelperImpl_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link DbHelperImpl#DbHelperImpl()}. */
  public static DbHelperImpl newInstance() {
    return new DbHelperImpl();
  }
}
