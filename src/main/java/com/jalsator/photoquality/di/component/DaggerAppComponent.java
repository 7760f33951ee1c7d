/*
 * Builds the app's object graph. Builder supplies a MyAppModule, and the constructor runs
 * initialize, which wires the providers into fields. inject(MyApplication) then hands the
 * application five dispatching injectors, each keyed by the same five activity classes. When one
 * of those activities is injected, its subcomponent factory creates an impl. The impl gives the
 * activity a new presenter over the one shared DataClient, plus fragment injectors. The fields are
 * null until initialize has run, so nothing may read them before construction finishes.
 */
package com.jalsator.photoquality.di.component;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.google.common.collect.ImmutableMap;
import com.jalsator.photoquality.application.MyApplication;
import com.jalsator.photoquality.base.activity.BaseActivity_MembersInjector;
import com.jalsator.photoquality.di.moudle.ActivityBindingModule_ContributeFilterActivity;
import com.jalsator.photoquality.di.moudle.ActivityBindingModule_ContributeHistoryActivity;
import com.jalsator.photoquality.di.moudle.ActivityBindingModule_ContributeMainActivity;
import com.jalsator.photoquality.di.moudle.ActivityBindingModule_ContributePurchaseActivity;
import com.jalsator.photoquality.di.moudle.ActivityBindingModule_ContributeQualityActivity;
import com.jalsator.photoquality.di.moudle.MyAppModule;
import com.jalsator.photoquality.di.moudle.MyAppModule_ProviderDataClientFactory;
import com.jalsator.photoquality.di.moudle.MyAppModule_ProviderNetworkUtilsFactory;
import com.jalsator.photoquality.http.DataClient;
import com.jalsator.photoquality.http.helper.IHttpHelperImpl;
import com.jalsator.photoquality.http.helper.IHttpHelperImpl_Factory;
import com.jalsator.photoquality.http.tools.NetworkUtils;
import com.jalsator.photoquality.model.db.DbHelperImpl_Factory;
import com.jalsator.photoquality.model.sp.SharedPreferenceHelperImpl_Factory;
import com.jalsator.photoquality.presenter.main.FilterPresenter;
import com.jalsator.photoquality.presenter.main.HistoryPresenter;
import com.jalsator.photoquality.presenter.main.MainPresenter;
import com.jalsator.photoquality.presenter.main.PurchasePresenter;
import com.jalsator.photoquality.presenter.main.QualityPresenter;
import com.jalsator.photoquality.view.main.FilterActivity;
import com.jalsator.photoquality.view.main.HistoryActivity;
import com.jalsator.photoquality.view.main.MainActivity;
import com.jalsator.photoquality.view.main.PurchaseActivity;
import com.jalsator.photoquality.view.main.QualityActivity;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each subcomponent-factory provider set in initialize returns a new, stateless factory on every
   * get call; nothing is cached.
   */
  private Provider<ActivityBindingModule_ContributeFilterActivity.FilterActivitySubcomponent.Factory>
      filterActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeHistoryActivity.HistoryActivitySubcomponent.Factory>
      historyActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePurchaseActivity.PurchaseActivitySubcomponent.Factory>
      purchaseActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeQualityActivity.QualityActivitySubcomponent.Factory>
      qualityActivitySubcomponentFactoryProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds NetworkUtils and every later get returns that
   * same instance.
   */
  private Provider<NetworkUtils> providerNetworkUtilsProvider;

  /**
   * Not scoped: each get builds a new IHttpHelperImpl over the shared NetworkUtils.
   */
  private Provider<IHttpHelperImpl> iHttpHelperImplProvider;

  private Provider<ActivityBindingModule_ContributeMainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  /**
   * Also DoubleCheck-scoped, so all five presenters created below receive the same DataClient
   * instance.
   */
  private Provider<DataClient> providerDataClientProvider;

  /**
   * Private, so only Builder.build reaches this, and it always passes a non-null module.
   */
  private DaggerAppComponent(MyAppModule myAppModuleParam) {
    initialize(myAppModuleParam);
  }

  /**
   * Equivalent to builder().build(), which falls back to a default MyAppModule.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new five-entry map on each call, keyed by activity class. The raw Provider casts are
   * needed because each field is typed with its own factory subtype rather than
   * AndroidInjector.Factory<?>. Guava's ImmutableMap.of rejects duplicate keys, so each activity
   * class may appear only once.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(
        MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider,
        FilterActivity.class, (Provider) filterActivitySubcomponentFactoryProvider,
        HistoryActivity.class, (Provider) historyActivitySubcomponentFactoryProvider,
        QualityActivity.class, (Provider) qualityActivitySubcomponentFactoryProvider,
        PurchaseActivity.class, (Provider) purchaseActivitySubcomponentFactoryProvider);
  }

  /**
   * The second argument is an empty map keyed by class name, so lookups go only by Class. A new
   * dispatcher is built on each call.
   */
  private DispatchingAndroidInjector<Activity>
      getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.<Activity>newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * This uses the same activity-keyed map, so a lookup for any BroadcastReceiver class finds no
   * factory.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * This serves android.app.Fragment. The activity impls below reach it through
   * DaggerAppComponent.this for their framework fragment injector.
   */
  private DispatchingAndroidInjector<Fragment>
      getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Like the receiver dispatcher, this holds no Service entries.
   */
  private DispatchingAndroidInjector<Service>
      getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.<Service>newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Like the others, this holds only activity keys, so no ContentProvider class resolves to a
   * factory.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * The order of assignments matters. The NetworkUtils provider must exist before
   * IHttpHelperImpl_Factory captures it, and that provider must exist before the DataClient
   * factory captures it. Reordering would hand a null provider to the later factory.
   */
  private void initialize(final MyAppModule myAppModuleParam) {
    // Each anonymous provider creates an inner factory class that closes over this component, so
    // its subcomponents can read the outer provider fields.
    this.mainActivitySubcomponentFactoryProvider =
        new Provider<ActivityBindingModule_ContributeMainActivity.MainActivitySubcomponent.Factory>() {
          @Override
          public ActivityBindingModule_ContributeMainActivity.MainActivitySubcomponent.Factory get() {
            return new MainActivitySubcomponentFactory();
          }
        };
    this.filterActivitySubcomponentFactoryProvider =
        new Provider<ActivityBindingModule_ContributeFilterActivity.FilterActivitySubcomponent.Factory>() {
          @Override
          public ActivityBindingModule_ContributeFilterActivity.FilterActivitySubcomponent.Factory get() {
            return new FilterActivitySubcomponentFactory();
          }
        };
    this.historyActivitySubcomponentFactoryProvider =
        new Provider<ActivityBindingModule_ContributeHistoryActivity.HistoryActivitySubcomponent.Factory>() {
          @Override
          public ActivityBindingModule_ContributeHistoryActivity.HistoryActivitySubcomponent.Factory get() {
            return new HistoryActivitySubcomponentFactory();
          }
        };
    this.qualityActivitySubcomponentFactoryProvider =
        new Provider<ActivityBindingModule_ContributeQualityActivity.QualityActivitySubcomponent.Factory>() {
          @Override
          public ActivityBindingModule_ContributeQualityActivity.QualityActivitySubcomponent.Factory get() {
            return new QualityActivitySubcomponentFactory();
          }
        };
    this.purchaseActivitySubcomponentFactoryProvider =
        new Provider<ActivityBindingModule_ContributePurchaseActivity.PurchaseActivitySubcomponent.Factory>() {
          @Override
          public ActivityBindingModule_ContributePurchaseActivity.PurchaseActivitySubcomponent.Factory get() {
            return new PurchaseActivitySubcomponentFactory();
          }
        };
    // The module builds NetworkUtils from a SharedPreferenceHelperImpl factory. DoubleCheck defers
    // that work until the first get and then caches the result.
    this.providerNetworkUtilsProvider =
        DoubleCheck.provider(
            MyAppModule_ProviderNetworkUtilsFactory.create(
                myAppModuleParam, SharedPreferenceHelperImpl_Factory.create()));
    this.iHttpHelperImplProvider =
        IHttpHelperImpl_Factory.create(providerNetworkUtilsProvider);
    // DataClient is built from the unscoped HTTP helper, a shared-preference helper and a database
    // helper. Because DataClient is cached, that construction runs only on the first get.
    this.providerDataClientProvider =
        DoubleCheck.provider(
            MyAppModule_ProviderDataClientFactory.create(
                myAppModuleParam,
                iHttpHelperImplProvider,
                SharedPreferenceHelperImpl_Factory.create(),
                DbHelperImpl_Factory.create()));
  }

  /**
   * This is the single entry point; it delegates to the private method so the injected instance
   * can be returned internally.
   */
  @Override
  public void inject(MyApplication application) {
    injectMyApplication(application);
  }

  /**
   * It sets all five dispatching injectors on the application's DaggerApplication fields first.
   * injectSetInjected comes last so the application is flagged only once every injector is in
   * place.
   */
  private MyApplication injectMyApplication(MyApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance,
        getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance,
        getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance,
        getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance,
        getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance,
        getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Setting the module is optional; build supplies a default when none was given.
   */
  public static final class Builder {
    private MyAppModule myAppModule;

    private Builder() {
    }

    public AppComponent build() {
      // A null field here means the caller never called myAppModule(...), so a fresh default
      // module is used.
      if (myAppModule == null) {
        this.myAppModule = new MyAppModule();
      }
      return new DaggerAppComponent(myAppModule);
    }

    public Builder myAppModule(MyAppModule myAppModule) {
      // checkNotNull throws NullPointerException on a null argument, so an explicit null cannot
      // silently select the default module.
      this.myAppModule = Preconditions.checkNotNull(myAppModule);
      return this;
    }
  }

  /**
   * This factory rejects a null activity and otherwise builds a new subcomponent for each
   * MainActivity it is given.
   */
  private final class MainActivitySubcomponentFactory
      implements ActivityBindingModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ContributeMainActivity.MainActivitySubcomponent create(
        MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Same pattern as the main factory: a null check, then a new FilterActivity subcomponent per
   * call.
   */
  private final class FilterActivitySubcomponentFactory
      implements ActivityBindingModule_ContributeFilterActivity.FilterActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ContributeFilterActivity.FilterActivitySubcomponent create(
        FilterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterActivitySubcomponentImpl(activity);
    }
  }

  /**
   * This factory creates one HistoryActivity subcomponent per create call after rejecting null.
   */
  private final class HistoryActivitySubcomponentFactory
      implements ActivityBindingModule_ContributeHistoryActivity.HistoryActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_ContributeHistoryActivity.HistoryActivitySubcomponent create(
        HistoryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new HistoryActivitySubcomponentImpl(activity);
    }
  }

  /**
   * This factory creates one QualityActivity subcomponent per create call after rejecting null.
   */
  private final class QualityActivitySubcomponentFactory
      implements
          ActivityBindingModule_ContributeQualityActivity.QualityActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ContributeQualityActivity.QualityActivitySubcomponent create(
        QualityActivity activity) {
      Preconditions.checkNotNull(activity);
      return new QualityActivitySubcomponentImpl(activity);
    }
  }

  /**
   * This factory creates one PurchaseActivity subcomponent per create call after rejecting null.
   */
  private final class PurchaseActivitySubcomponentFactory
      implements
          ActivityBindingModule_ContributePurchaseActivity.PurchaseActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ContributePurchaseActivity.PurchaseActivitySubcomponent create(
        PurchaseActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PurchaseActivitySubcomponentImpl(activity);
    }
  }

  /**
   * The impl keeps no state of its own; every dependency comes from the enclosing component's
   * provider fields.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {}

    /**
     * Each call builds a new MainPresenter, but the DataClient passed in is the component-wide
     * cached instance.
     */
    private MainPresenter getMainPresenter() {
      return new MainPresenter(providerDataClientProvider.get());
    }

    /**
     * This androidx Fragment dispatcher reuses the outer activity-keyed map, so no androidx
     * Fragment class has a factory in it.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * This fills the BaseActivity members: the presenter, the androidx fragment injector from this
     * impl, and the framework fragment injector. That last one needs DaggerAppComponent.this
     * because the inner method of the same name would otherwise be chosen and returns the androidx
     * type.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance,
          getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * This impl is stateless like the main one and reads only outer providers.
   */
  private final class FilterActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeFilterActivity.FilterActivitySubcomponent {
    private FilterActivitySubcomponentImpl(FilterActivity activity) {}

    /**
     * A new FilterPresenter is built per injection over the shared DataClient.
     */
    private FilterPresenter getFilterPresenter() {
      return new FilterPresenter(providerDataClientProvider.get());
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    @Override
    public void inject(FilterActivity activity) {
      injectFilterActivity(activity);
    }

    /**
     * This injects the same three BaseActivity members in the same order as the main activity.
     */
    private FilterActivity injectFilterActivity(FilterActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, getFilterPresenter());
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance,
          getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * This impl keeps no state and reads the outer providers when injecting HistoryActivity.
   */
  private final class HistoryActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeHistoryActivity.HistoryActivitySubcomponent {
    private HistoryActivitySubcomponentImpl(HistoryActivity activity) {}

    /**
     * A new HistoryPresenter is built per injection over the shared DataClient.
     */
    private HistoryPresenter getHistoryPresenter() {
      return new HistoryPresenter(providerDataClientProvider.get());
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    @Override
    public void inject(HistoryActivity activity) {
      injectHistoryActivity(activity);
    }

    /**
     * The presenter comes first, then the androidx and framework fragment injectors, matching the
     * other activities.
     */
    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, getHistoryPresenter());
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance,
          getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * This impl keeps no state and serves QualityActivity injection.
   */
  private final class QualityActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeQualityActivity.QualityActivitySubcomponent {
    private QualityActivitySubcomponentImpl(QualityActivity activity) {}

    private QualityPresenter getQualityPresenter() {
      // A new QualityPresenter is built per injection over the cached DataClient.
      return new QualityPresenter(providerDataClientProvider.get());
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    @Override
    public void inject(QualityActivity activity) {
      injectQualityActivity(activity);
    }

    /**
     * This sets the presenter and both fragment injectors on the QualityActivity's BaseActivity
     * fields.
     */
    private QualityActivity injectQualityActivity(QualityActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, getQualityPresenter());
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance,
          getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * This impl keeps no state and serves PurchaseActivity injection.
   */
  private final class PurchaseActivitySubcomponentImpl
      implements ActivityBindingModule_ContributePurchaseActivity.PurchaseActivitySubcomponent {
    private PurchaseActivitySubcomponentImpl(PurchaseActivity activity) {}

    private PurchasePresenter getPurchasePresenter() {
      // A new PurchasePresenter is built per injection over the cached DataClient.
      return new PurchasePresenter(providerDataClientProvider.get());
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    @Override
    public void inject(PurchaseActivity activity) {
      injectPurchaseActivity(activity);
    }

    /**
     * Like the other activities, this sets the presenter and both fragment injectors. The
     * framework one comes from the outer component's dispatcher.
     */
    private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, getPurchasePresenter());
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance,
          getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }
}
