/*
 * Supplies the LockScreenViewModel key string from KeyModule to Dagger through one shared,
 * stateless factory. create hands out the single instance held by InstanceHolder, and both get and
 * the static provide route to KeyModule.provide.
 */
package com.dorravio.looklock.lockscreen.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LockScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LockScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so no consumer of the key
    // set receives a null key.
    return Preconditions.checkNotNullFromProvides(LockScreenViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first loaded, which happens on the first create call.
     */
    private static final LockScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LockScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static LockScreenViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
