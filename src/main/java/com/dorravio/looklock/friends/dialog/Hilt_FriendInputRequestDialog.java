/*
 * Gives the bottom popup a component manager that is created on first use, and injects the popup's
 * dependencies from its constructor. inject() gets the component through componentManager(), casts
 * it to the dialog's injector and passes in this instance cast to the subclass. The injected flag
 * turns any second inject() call into a no-op.
 */
package com.dorravio.looklock.friends.dialog;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the popup: injected from a ViewComponent built off the Hilt activity found in its
 * context (a fragment context is unwrapped to that activity).
 */
public abstract class Hilt_FriendInputRequestDialog extends BottomPopupView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_FriendInputRequestDialog(Context context) {
    super(context);
    // Injection runs inside the base constructor, so the injected fields are already set before
    // the subclass constructor body runs.
    inject();
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FriendInputRequestDialog_GeneratedInjector) generatedComponent()).injectFriendInputRequestDialog(UnsafeCasts.<FriendInputRequestDialog>unsafeCast(this));
    }
  }
}
