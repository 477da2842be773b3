/*
 * Entry point installed in the activity component, with one method that injects a
 * ProIndexActivity; Hilt_ProIndexActivity.inject() casts its component to this type to call it.
 */
package com.dorravio.looklock.pro;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProIndexActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProIndexActivity_GeneratedInjector {
  void injectProIndexActivity(ProIndexActivity proIndexActivity);
}
