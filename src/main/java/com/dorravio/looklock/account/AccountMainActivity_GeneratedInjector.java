/*
 * Declares the injection method installed in the activity component; Hilt_AccountMainActivity
 * casts its component to this type and calls it to fill AccountMainActivity's fields.
 */
package com.dorravio.looklock.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountMainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AccountMainActivity_GeneratedInjector {
  void injectAccountMainActivity(AccountMainActivity accountMainActivity);
}
