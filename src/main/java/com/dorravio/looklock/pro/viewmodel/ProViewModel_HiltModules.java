/*
 * Registers ProViewModel with Hilt's view-model lookup through two modules that must use the same
 * key string. BindsModule puts the view model into a string-keyed map in the ViewModelComponent.
 * KeyModule adds the same string to a key set in the ActivityRetainedComponent.
 */
package com.dorravio.looklock.pro.viewmodel;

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
    topLevelClass = ProViewModel.class
)
public final class ProViewModel_HiltModules {
  /**
   * This is a holder for the nested modules only and is never instantiated.
   */
  private ProViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the fully qualified class name. It must match KeyModule's string character
     * for character, so moving or renaming the class means changing both literals.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorravio.looklock.pro.viewmodel.ProViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ProViewModel vm);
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
      return "com.dorravio.looklock.pro.viewmodel.ProViewModel";
    }
  }
}
