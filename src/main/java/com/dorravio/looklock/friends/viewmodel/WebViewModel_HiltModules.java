/*
 * Registers WebViewModel with Hilt's view-model lookup. KeyModule adds its class name to the key
 * set in the activity-retained component. BindsModule maps that same name to the instance inside
 * the view-model component.
 */
package com.dorravio.looklock.friends.viewmodel;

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
    topLevelClass = WebViewModel.class
)
public final class WebViewModel_HiltModules {
  private WebViewModel_HiltModules() {}

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds exactly, or the key is left without a
      // binding in the map.
      return "com.dorravio.looklock.friends.viewmodel.WebViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.dorravio.looklock.friends.viewmodel.WebViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(WebViewModel viewModel);
  }
}
