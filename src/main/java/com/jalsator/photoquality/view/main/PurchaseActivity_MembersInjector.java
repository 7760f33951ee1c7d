/*
 * Fills a PurchaseActivity with its presenter and its two fragment injectors. It takes one
 * instance from each provider and passes it to the matching base-activity setter. The providers
 * are kept from construction, so each injectMembers call asks them again, and whether it gets
 * fresh instances depends on how those providers are scoped.
 */
package com.jalsator.photoquality.view.main;

import androidx.fragment.app.Fragment;

import com.jalsator.photoquality.base.activity.BaseActivity_MembersInjector;
import com.jalsator.photoquality.presenter.main.PurchasePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<PurchasePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  public PurchaseActivity_MembersInjector(
      Provider<PurchasePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  /**
   * Static factory that takes the same three providers in the same order as the constructor.
   */
  public static MembersInjector<PurchaseActivity> create(
      Provider<PurchasePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    return new PurchaseActivity_MembersInjector(mPresenterProvider, supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // Injects the presenter first, then the support-fragment injector, then the framework-fragment
    // injector. Each get() runs at this moment, so if one provider throws, the fields set before
    // it stay set.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }
}
