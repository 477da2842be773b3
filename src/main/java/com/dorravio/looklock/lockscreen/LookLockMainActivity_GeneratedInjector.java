/*
 * Lets Hilt's activity component inject LookLockMainActivity. Hilt_LookLockMainActivity casts its
 * component to this interface to call the method.
 */
package com.dorravio.looklock.lockscreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LookLockMainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LookLockMainActivity_GeneratedInjector {
  void injectLookLockMainActivity(LookLockMainActivity lookLockMainActivity);
}
