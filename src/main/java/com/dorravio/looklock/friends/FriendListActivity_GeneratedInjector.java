/*
 * Defines the Hilt entry point installed in the activity component; the generated component
 * implements it so injectFriendListActivity can fill FriendListActivity's injected members.
 */
package com.dorravio.looklock.friends;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FriendListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FriendListActivity_GeneratedInjector {
  void injectFriendListActivity(FriendListActivity friendListActivity);
}
