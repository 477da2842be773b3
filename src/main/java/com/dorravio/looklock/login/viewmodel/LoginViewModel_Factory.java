/*
 * Dagger factory that builds a LoginViewModel from a provider of its API service. get asks the
 * provider for a service on every call and passes it to newInstance, so each get returns a new
 * view model. create and newInstance are the static entry points for building the factory and for
 * building a view model from an existing service.
 */
package com.dorravio.looklock.login.viewmodel;

import com.dorravio.looklock.login.apiservice.LoginApiService;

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
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginApiService> apiServiceProvider;

  public LoginViewModel_Factory(Provider<LoginApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginApiService> apiServiceProvider) {
    return new LoginViewModel_Factory(apiServiceProvider);
  }

  public static LoginViewModel newInstance(LoginApiService apiService) {
    return new LoginViewModel(apiService);
  }
}
