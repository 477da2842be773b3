/*
 * Builds the activity's component and injects its dependencies through Hilt as soon as a context
 * becomes available. The constructor registers a listener that calls inject(), which looks up the
 * activity component and passes this activity to the injector interface. The component manager is
 * created lazily, at most once per activity, behind a double-checked lock. The default ViewModel
 * factory is wrapped so that ViewModels come from Hilt's activity factory, with the superclass
 * factory passed in as well.
 */
package com.dorravio.looklock.permission.guide;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorravio.looklock.common.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PermissionGuideActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManagerHolder {

    /**
     * Declared volatile so that the first, unlocked null test in componentManager() sees either
     * null or a fully built manager, even from another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector call, so any later call to inject(), from the listener or from
     * elsewhere, returns without injecting again.
     */
    private boolean injected = false;

    public Hilt_PermissionGuideActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection runs once the context becomes available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * componentManager() calls this at most once per activity, while holding componentManagerLock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The second null test inside the lock stops two threads that both passed the first test
        // from creating two managers.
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

    /**
     * The cast to PermissionGuideActivity assumes this instance really is one, so only that
     * subclass should extend this type.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((PermissionGuideActivity_GeneratedInjector) generatedComponent()).injectPermissionGuideActivity(UnsafeCasts.<PermissionGuideActivity>unsafeCast(this));
        }
    }
}
