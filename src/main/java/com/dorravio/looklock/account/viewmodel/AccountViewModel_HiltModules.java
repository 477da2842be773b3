/*
 * Registers AccountViewModel with Hilt's view model lookup in two halves. BindsModule, installed
 * in the ViewModel component, puts the view model into a map keyed by its fully qualified class
 * name. KeyModule, installed in the activity-retained component, adds that same name to a key set.
 * The two string literals must stay identical, or the key set entry and the map entry will not
 * line up.
 */
package com.dorravio.looklock.account.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A class containing all bindings to {@link androidx.lifecycle.ViewModel} for proper loading of
 * the Hilt components.
 */
@OriginatingElement(
    topLevelClass = AccountViewModel.class
)
public final class AccountViewModel_HiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private AccountViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorravio.looklock.account.viewmodel.AccountViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned string must equal the StringKey on binds above.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dorravio.looklock.account.viewmodel.AccountViewModel";
    }
  }
}
