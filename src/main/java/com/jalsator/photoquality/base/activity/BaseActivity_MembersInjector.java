/*
 * Fills the injected members of a BaseActivity: the presenter and the two fragment injectors, one
 * for androidx fragments and one for framework fragments. Dagger builds it through create, with
 * one provider per member. injectMembers asks each provider for a value and passes it to that
 * member's static setter. The setters assign nothing themselves and call the matching setter of
 * BaseDialogActivity_MembersInjector, so that class decides how the fields are set.
 */
package com.jalsator.photoquality.base.activity;

import android.app.Fragment;

import com.jalsator.photoquality.base.presenter.AbstractBasePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends AbstractBasePresenter> implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Only the providers are stored, never their values, so every injectMembers call asks them
   * again.
   */
  public BaseActivity_MembersInjector(Provider<T> mPresenterProvider, Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  /**
   * Does the same as the constructor; it lets callers infer the presenter type.
   */
  public static <T extends AbstractBasePresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> mPresenterProvider, Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> frameworkFragmentInjectorProvider) {
    return new BaseActivity_MembersInjector<>(mPresenterProvider, supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Sets the presenter first, then the support and then the framework fragment injector, each
    // fetched just before its setter runs.
    injectMPresenter(instance, mPresenterProvider.get());
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }

  /**
   * The fields live in BaseDialogActivity, so each setter hands on to its injector.
   */
  public static <T extends AbstractBasePresenter> void injectMPresenter(
      BaseActivity<T> instance, T mPresenter) {
    BaseDialogActivity_MembersInjector.injectMPresenter(instance, mPresenter);
  }

  public static <T extends AbstractBasePresenter> void injectSupportFragmentInjector(
      BaseActivity<T> instance,
      DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector) {
    BaseDialogActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector);
  }

  public static <T extends AbstractBasePresenter> void injectFrameworkFragmentInjector(
      BaseActivity<T> instance,
      DispatchingAndroidInjector<Fragment> frameworkFragmentInjector) {
    BaseDialogActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector);
  }
}
