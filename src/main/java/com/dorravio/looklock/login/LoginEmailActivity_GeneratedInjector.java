/*
 * Entry point in the activity component; Hilt_LoginEmailActivity casts its component to this type
 * so that injectLoginEmailActivity can fill LoginEmailActivity's injected fields.
 */
package com.dorravio.looklock.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginEmailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginEmailActivity_GeneratedInjector {
  void injectLoginEmailActivity(LoginEmailActivity loginEmailActivity);
}
