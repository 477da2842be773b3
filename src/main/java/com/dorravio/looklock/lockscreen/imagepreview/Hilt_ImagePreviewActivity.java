/*
 * Abstract Hilt base that sits between BaseActivity and ImagePreviewActivity. The constructor
 * registers a listener that calls inject once the context is available. inject gets the activity
 * component from a lazily created ActivityComponentManager and injects the activity through
 * ImagePreviewActivity_GeneratedInjector. Default ViewModel creation is routed through Hilt's
 * activity factory.
 */
package com.dorravio.looklock.lockscreen.imagepreview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ImagePreviewActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that members are injected at most once per instance.
   */
  private boolean injected = false;

  public Hilt_ImagePreviewActivity() {
    super();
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

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking with the volatile field: only the first caller creates the manager,
    // and later reads skip the lock.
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

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeat call, even one made during injection, does
      // nothing. The cast below requires this object to be an ImagePreviewActivity.
      injected = true;
      ((ImagePreviewActivity_GeneratedInjector) generatedComponent()).injectImagePreviewActivity(UnsafeCasts.<ImagePreviewActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates Hilt ViewModels and hands all other ViewModels to the factory from
    // BaseActivity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
