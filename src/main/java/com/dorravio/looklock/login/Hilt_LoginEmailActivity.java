/*
 * Wires Hilt injection into LoginEmailActivity. A listener registered in the constructor calls
 * inject once a context is available. inject fetches the component from a lazily built
 * ActivityComponentManager and casts it to LoginEmailActivity_GeneratedInjector to fill the
 * activity's fields. Locking plus a volatile field make sure the manager is created only once. The
 * injected flag makes repeat calls no-ops. getDefaultViewModelProviderFactory is overridden so
 * that view models are resolved through Hilt.
 */
package com.dorravio.looklock.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginEmailActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread skipping the lock in componentManager never sees a partly built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Turns true on the first inject call, so the injection itself happens only once.
   */
  private boolean injected = false;

  public Hilt_LoginEmailActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Hooks injection to the moment the context becomes available, so fields are set before the
    // subclass's own onCreate work reads them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first null test avoids locking on every call; the repeated test inside the lock stops a
    // second thread from replacing a manager another thread just created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, which still serves view models that Hilt does not handle.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is flipped before the injector call, so a nested or repeated inject does nothing.
      injected = true;
      ((LoginEmailActivity_GeneratedInjector) generatedComponent()).injectLoginEmailActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
