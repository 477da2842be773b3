/*
 * Exposes KeyModule.provide() as a Factory<String> that the injection graph can call. The class
 * holds no state, so create() always returns the single instance kept in InstanceHolder, and get()
 * just forwards to the static provide().
 */
package com.dorravio.looklock.pro.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a missing key fails right away instead of
    // putting null into the key set.
    return Preconditions.checkNotNullFromProvides(ProViewModel_HiltModules.KeyModule.provide());
  }

  // The nested holder builds the singleton only when create() first touches it. The JVM's
  // class-initialization rules keep that lazy setup thread-safe.
  public static final class InstanceHolder {
    private static final ProViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
