/*
 * Builds ProViewModel objects for dependency injection. get() asks the stored provider for a
 * ProApiService on every call and passes it to newInstance, so each call returns a new view model.
 */
package com.dorravio.looklock.pro.viewmodel;

import com.dorravio.looklock.pro.apiservice.ProApiService;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProViewModel_Factory implements Factory<ProViewModel> {
  private final Provider<ProApiService> apiServiceProvider;

  public ProViewModel_Factory(Provider<ProApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProViewModel get() {
    // The provider is called again on each get() rather than cached, so whether view models share
    // one service depends on the provider's scope.
    return newInstance(apiServiceProvider.get());
  }

  public static ProViewModel_Factory create(Provider<ProApiService> apiServiceProvider) {
    return new ProViewModel_Factory(apiServiceProvider);
  }

  // This static path skips the provider and suits callers that already hold a ProApiService.
  public static ProViewModel newInstance(ProApiService apiService) {
    return new ProViewModel(apiService);
  }
}
