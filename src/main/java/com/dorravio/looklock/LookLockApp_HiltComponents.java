/*
 * Defines the app's Dagger component tree under Hilt. SingletonC is the root and parents
 * ActivityRetainedC and ServiceC. ActivityRetainedC parents ActivityC and ViewModelC, ActivityC
 * parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. A parent reaches a child
 * only through a builder module that the parent installs. That module lists the child as a
 * subcomponent and binds the child's Builder to Hilt's generic builder type, which Hilt's
 * component managers then request through entry points. The injector interfaces a component
 * implements decide which Android classes it injects, and each scope annotation ties scoped
 * bindings to that component's lifetime.
 */
package com.dorravio.looklock;

import com.dorravio.looklock.account.AboutUsActivity_GeneratedInjector;
import com.dorravio.looklock.account.AccountMainActivity_GeneratedInjector;
import com.dorravio.looklock.account.apiservice.NetworkModule;
import com.dorravio.looklock.account.viewmodel.AccountViewModel_HiltModules;
import com.dorravio.looklock.friends.FriendListActivity_GeneratedInjector;
import com.dorravio.looklock.friends.apiservice.FriendApiServiceEntryPoint;
import com.dorravio.looklock.friends.dialog.FriendInputRequestDialog_GeneratedInjector;
import com.dorravio.looklock.friends.viewmodel.FriendViewModel_HiltModules;
import com.dorravio.looklock.friends.viewmodel.WebViewModel_HiltModules;
import com.dorravio.looklock.lockscreen.LookLockMainActivity_GeneratedInjector;
import com.dorravio.looklock.lockscreen.history.HistoryFragment_GeneratedInjector;
import com.dorravio.looklock.lockscreen.home.HomeFragment_GeneratedInjector;
import com.dorravio.looklock.lockscreen.imagepreview.ImagePreviewActivity_GeneratedInjector;
import com.dorravio.looklock.lockscreen.viewmodel.LockScreenViewModel_HiltModules;
import com.dorravio.looklock.login.LoginActivity_GeneratedInjector;
import com.dorravio.looklock.login.LoginEmailActivity_GeneratedInjector;
import com.dorravio.looklock.login.apiservice.LoginApiServiceEntryPoint;
import com.dorravio.looklock.login.viewmodel.LoginViewModel_HiltModules;
import com.dorravio.looklock.network.RetrofitEntryPoint;
import com.dorravio.looklock.network.manager.ConfigNetworkModule;
import com.dorravio.looklock.network.manager.LookLockConfigManagerEntryPoint;
import com.dorravio.looklock.permission.guide.PermissionGuideActivity_GeneratedInjector;
import com.dorravio.looklock.pro.ProIndexActivity_GeneratedInjector;
import com.dorravio.looklock.pro.viewmodel.ProViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

import com.dorravio.qiniu.QiniuApiEntryPoint;
import com.dorravio.qiniu.QiniuApiModule;

public final class LookLockApp_HiltComponents {
  /**
   * The private constructor blocks instantiation, so the class serves only as a namespace for the
   * nested modules and components.
   */
  private LookLockApp_HiltComponents() {
  }

  @Module(
      subcomponents = LookLockApp_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    /**
     * Dagger implements this alias itself, so the generic ViewWithFragmentComponentBuilder
     * resolves to the subcomponent's own Builder. Without it, requests for the generic type fail
     * the build.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, which makes FragmentC a child of the activity component.
   */
  @Module(
      subcomponents = LookLockApp_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    /**
     * This alias gives FragmentComponentManager's builder entry point, implemented by ActivityC, a
     * concrete builder to return.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC also installs this module, so ViewC sits beside FragmentC and cannot see
   * fragment-scoped bindings.
   */
  @Module(
      subcomponents = LookLockApp_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    /**
     * This alias lets ViewComponentManager obtain the ViewC builder through the generic
     * ViewComponentBuilder type.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so each ViewModelC is built from the retained
   * component and not from a single activity instance.
   */
  @Module(
      subcomponents = LookLockApp_HiltComponents.ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory asks for the generic ViewModelComponentBuilder, and this alias answers
     * that request with ViewModelC's builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, which makes every ActivityC a child of the retained
   * component for the same screen.
   */
  @Module(
      subcomponents = LookLockApp_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this alias through the entry point that ActivityRetainedC
     * implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC installs this module, which puts the retained component directly under the root.
   */
  @Module(
      subcomponents = LookLockApp_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    /**
     * The builder entry point that SingletonC implements returns this bound builder when an
     * activity first needs its retained component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC installs this module as well, so ServiceC is a direct child of the root.
   */
  @Module(
      subcomponents = LookLockApp_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager fetches the ServiceC builder through this alias.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger supplies the implementation, and every method comes from the Hilt builder interface
     * it extends.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * This component injects HistoryFragment and HomeFragment. FragmentEntryPoint gives those
   * fragments the default ViewModel factories, and the other entry point hands out the
   * ViewWithFragmentC builder.
   */
  @Subcomponent(
      modules = LookLockApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements HistoryFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * FragmentComponentManager creates each FragmentC through this builder.
     */
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * FriendInputRequestDialog is injected from this component. Because the component's parent is
   * ActivityC, the dialog can use activity-scoped bindings but not fragment-scoped ones.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements FriendInputRequestDialog_GeneratedInjector, ViewComponent, GeneratedComponent {
    /**
     * ViewComponentManager creates each ViewC through this builder.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each of the six BindsModule entries adds its view model to the map that HiltViewModelFactory
   * reads through ViewModelFactoriesEntryPoint. A view model whose module is not listed here has
   * no entry in that map.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          FriendViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LockScreenViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          ProViewModel_HiltModules.BindsModule.class,
          WebViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory builds a fresh ViewModelC through this builder each time it creates a
    // view model.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * This component injects the nine listed activities. Its entry points expose the default
   * ViewModel factories, the activity creator that HiltViewModelFactory uses, and the builders for
   * FragmentC and ViewC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          LookLockApp_HiltComponents.FragmentCBuilderModule.class,
          LookLockApp_HiltComponents.ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements AboutUsActivity_GeneratedInjector,
      AccountMainActivity_GeneratedInjector, FriendListActivity_GeneratedInjector,
      LookLockMainActivity_GeneratedInjector, ImagePreviewActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector, LoginEmailActivity_GeneratedInjector,
      PermissionGuideActivity_GeneratedInjector, ProIndexActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityComponentManager builds one ActivityC per activity instance through this builder.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The six KeyModule entries pair with the BindsModule entries in ViewModelC, so adding a view
   * model means adding both modules. The lifecycle module supplies the retained lifecycle object.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          FriendViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LookLockApp_HiltComponents.ActivityCBuilderModule.class,
          LockScreenViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          LookLockApp_HiltComponents.ViewModelCBuilderModule.class,
          ProViewModel_HiltModules.KeyModule.class,
          WebViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // The builder is reached from SingletonC, so creating a retained component requires the
    // application component to exist first.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * ServiceC implements no injector, so no service is members-injected here. Its builder stays
   * reachable through SingletonC.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager uses this builder to create a ServiceC for each service that
     * requests one.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Six modules share the simple name NetworkModule. Only one is imported, so the others must
   * stay fully qualified. If two of these modules bind the same type, Dagger fails the build with
   * a duplicate binding. The entry point interfaces let code that is not injected fetch singleton
   * bindings from this component.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          ConfigNetworkModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LookLockApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          LookLockApp_HiltComponents.ServiceCBuilderModule.class,
          NetworkModule.class,
          com.dorravio.looklock.friends.apiservice.NetworkModule.class,
          com.dorravio.looklock.lockscreen.apiservice.NetworkModule.class,
          com.dorravio.looklock.login.apiservice.NetworkModule.class,
          com.dorravio.looklock.network.NetworkModule.class,
          com.dorravio.looklock.pro.apiservice.NetworkModule.class,
          QiniuApiModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements LookLockApp_GeneratedInjector, FriendApiServiceEntryPoint, LoginApiServiceEntryPoint, RetrofitEntryPoint, LookLockConfigManagerEntryPoint, QiniuApiEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
