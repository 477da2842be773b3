/*
 * Lets Hilt's view-scoped component fill the injected members of a FriendInputRequestDialog
 * through this one injection method.
 */
package com.dorravio.looklock.friends.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FriendInputRequestDialog.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface FriendInputRequestDialog_GeneratedInjector {
  void injectFriendInputRequestDialog(FriendInputRequestDialog friendInputRequestDialog);
}
