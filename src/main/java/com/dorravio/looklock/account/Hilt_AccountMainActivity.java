/*
 * Base class for AccountMainActivity that layers injection onto BaseActivity. The constructor
 * hooks inject() to the moment a context becomes available. inject() resolves the activity
 * component through a manager that is built on first use under a lock. It then casts that
 * component to AccountMainActivity_GeneratedInjector and hands over this activity, only the first
 * time. The default ViewModel factory is the one BaseActivity gives, wrapped by
 * DefaultViewModelFactories.
 */
package com.dorravio.looklock.account;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorravio.looklock.common.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountMainActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  /**
   * volatile so an unlocked read in componentManager() never sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_AccountMainActivity() {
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

  /**
   * Public and non-final, so a subclass may supply another manager; componentManager() calls it at
   * most once, under the lock.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** 到ActivityComponentManager以获得Activity范围的Component。 */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // 双重检查锁定，延迟创建
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); 
  }

  public void inject() {
    // Set before injecting so a repeated callback does nothing; the cast that follows needs the
    // runtime class to be AccountMainActivity.
    if (!injected) {
      injected = true;
      ((AccountMainActivity_GeneratedInjector) generatedComponent()).injectAccountMainActivity(UnsafeCasts.<AccountMainActivity>unsafeCast(this));
    }
  }
}
