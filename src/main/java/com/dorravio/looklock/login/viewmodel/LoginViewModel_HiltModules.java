/*
 * Registers LoginViewModel with Hilt, using its fully qualified class name as a string key.
 * BindsModule, installed in the view model component, puts the instance into the map of view
 * models. KeyModule, installed in the activity-retained component, adds the same string to the key
 * set. The two strings must match exactly, so renaming or moving the class means changing both.
 */
package com.dorravio.looklock.login.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * The bindings that put {@link LoginViewModel} into Hilt's view model map.
 */
@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public final class LoginViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the nested modules.
   */
  private LoginViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // Same key as KeyModule.provide.
    @Binds
    @IntoMap
    @StringKey("com.dorravio.looklock.login.viewmodel.LoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dorravio.looklock.login.viewmodel.LoginViewModel";
    }
  }
}
