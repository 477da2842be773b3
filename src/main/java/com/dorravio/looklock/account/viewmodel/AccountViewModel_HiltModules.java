package com.dorravio.looklock.account.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

import u9.a_2;
import u9.h_2;
import u9.i_2;

import y9.d_2;
import y9.e_2;

/**
 * A class containing all bindings to {@link androidx.lifecycle.ViewModel} for proper loading of
 * the Hilt components.
 */
@OriginatingElement(
    topLevelClass = AccountViewModel.class
)
public final class AccountViewModel_HiltModules {
  /**
   * Only holds the nested modules; it is never instantiated.
   */
  private AccountViewModel_HiltModules() {
  }

  @h_2
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string and the one returned by KeyModule.provide name the same class and must stay
     * identical.
     */
    @a_2
    @d_2
    @y9.h_2("com.dorravio.looklock.account.viewmodel.AccountViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @h_2
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @i_2
    @e_2
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay equal to the key on BindsModule.binds, or the two no longer refer to one view
      // model.
      return "com.dorravio.looklock.account.viewmodel.AccountViewModel";
    }
  }
}
