/*
 * Registers LockScreenViewModel with Hilt's view model lookup through two modules that must agree
 * on one key string, the class's full name. BindsModule puts the instance into a string-keyed
 * ViewModel map in the view model component. KeyModule adds the same string to a key set in the
 * activity-retained component. If the two strings differ, the map entry cannot be found by that
 * key.
 */
package com.dorravio.looklock.lockscreen.viewmodel;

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

@OriginatingElement(
    topLevelClass = LockScreenViewModel.class
)
public final class LockScreenViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class from being instantiated; it only groups the two
   * nested modules.
   */
  private LockScreenViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorravio.looklock.lockscreen.viewmodel.LockScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LockScreenViewModel vm);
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
      return "com.dorravio.looklock.lockscreen.viewmodel.LockScreenViewModel";
    }
  }
}
