/*
 * Builds LockScreenViewModel instances for Dagger. get pulls a LockScreenApiService from the held
 * provider and hands it to newInstance, which calls the constructor directly. Nothing is cached
 * here, so each get call asks the provider again and returns a new view model.
 */
package com.dorravio.looklock.lockscreen.viewmodel;

import com.dorravio.looklock.lockscreen.apiservice.LockScreenApiService;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LockScreenViewModel_Factory implements Factory<LockScreenViewModel> {
  private final Provider<LockScreenApiService> apiServiceProvider;

  public LockScreenViewModel_Factory(Provider<LockScreenApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LockScreenViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static LockScreenViewModel_Factory create(
      Provider<LockScreenApiService> apiServiceProvider) {
    return new LockScreenViewModel_Factory(apiServiceProvider);
  }

  /**
   * Lets a caller that already holds an api service build the view model without going through a
   * provider.
   */
  public static LockScreenViewModel newInstance(LockScreenApiService apiService) {
    return new LockScreenViewModel(apiService);
  }
}
