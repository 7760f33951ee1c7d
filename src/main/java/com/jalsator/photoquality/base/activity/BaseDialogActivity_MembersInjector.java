/*
 * Dagger members injector for BaseDialogActivity. It holds one provider for each injected field.
 * injectMembers asks each provider for a value and writes it straight into the activity. The
 * static inject methods each write a single field, and create builds an instance from the three
 * providers. The direct field writes depend on this class sharing the activity's package and the
 * fields not being private.
 */
package com.jalsator.photoquality.base.activity;

import android.app.Fragment;

import com.jalsator.photoquality.base.presenter.AbstractBasePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseDialogActivity_MembersInjector<T extends AbstractBasePresenter> implements MembersInjector<BaseDialogActivity<T>> {
  /**
   * Providers are stored rather than values, so get() is deferred until each activity is injected.
   */
  private final Provider<T> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider;

  public BaseDialogActivity_MembersInjector(Provider<T> mPresenterProvider, Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static <T extends AbstractBasePresenter> MembersInjector<BaseDialogActivity<T>> create(
      Provider<T> mPresenterProvider, Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider) {
    return new BaseDialogActivity_MembersInjector<>(mPresenterProvider, supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseDialogActivity<T> instance) {
    // The three assignments are independent of one another, so their order does not change the
    // result.
    injectMPresenter(instance, mPresenterProvider.get());
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }

  public static <T extends AbstractBasePresenter> void injectMPresenter(
      BaseDialogActivity<T> instance, T mPresenter) {
    // Works only while mPresenter stays non-private in BaseDialogActivity.
    instance.mPresenter = mPresenter;
  }

  public static <T extends AbstractBasePresenter> void injectSupportFragmentInjector(
      BaseDialogActivity<T> instance,
      DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  public static <T extends AbstractBasePresenter> void injectFrameworkFragmentInjector(
      BaseDialogActivity<T> instance,
      DispatchingAndroidInjector<Fragment> frameworkFragmentInjector) {
    instance.frameworkFragmentInjector = frameworkFragmentInjector;
  }
}
