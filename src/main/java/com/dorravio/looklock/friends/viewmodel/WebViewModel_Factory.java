/*
 * Builds WebViewModel for Dagger. The view model takes no dependencies, so get() just calls the
 * no-argument constructor, and create() returns one shared factory.
 */
package com.dorravio.looklock.friends.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebViewModel_Factory implements Factory<WebViewModel> {
  @Override
  public WebViewModel get() {
    return newInstance();
  }

  public static WebViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static WebViewModel newInstance() {
    return new WebViewModel();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, when getInstance() first loads InstanceHolder.
     */
    private static final WebViewModel_Factory INSTANCE = new WebViewModel_Factory();

    private InstanceHolder() {}

    public static WebViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
