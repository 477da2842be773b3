/*
 * Base activity that injects ProIndexActivity's dependencies once its context becomes available,
 * using a component manager that is created on first use. The constructor registers a listener.
 * When the context arrives, inject() gets the component through componentManager(), casts it to
 * ProIndexActivity_GeneratedInjector and passes this activity in. The injected flag keeps
 * injection to a single run. The default view model factory is wrapped by Hilt's activity factory
 * so that Hilt view models can be created.
 */
package com.dorravio.looklock.pro;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorravio.looklock.common.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProIndexActivity<VB extends ViewBinding> extends BaseActivity<VB>
    implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a manager assigned under the lock is seen by other threads doing the unlocked
   * null check in componentManager().
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ProIndexActivity() {
    // Registering in the constructor puts the listener in place before creation dispatches the
    // context, so injection happens during onCreate.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag is set before the injection call, so any later call to inject(), such as a direct
    // call after the listener has fired, does nothing.
    if (!injected) {
      injected = true;
      ((ProIndexActivity_GeneratedInjector) generatedComponent()).injectProIndexActivity(UnsafeCasts.<ProIndexActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
