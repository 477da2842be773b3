/*
 * Creates AccountViewModel instances for dependency injection. Each get call takes an
 * AccountApiService from the held provider and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.dorravio.looklock.account.viewmodel;

import com.dorravio.looklock.account.apiservice.AccountApiService;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  // Queried once per get call, so whether view models share one service depends on how this
  // provider is scoped.
  private final Provider<AccountApiService> apiServiceProvider;

  public AccountViewModel_Factory(Provider<AccountApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AccountViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<AccountApiService> apiServiceProvider) {
    return new AccountViewModel_Factory(apiServiceProvider);
  }

  // Takes a ready service with no provider involved; get also routes through here.
  public static AccountViewModel newInstance(AccountApiService apiService) {
    return new AccountViewModel(apiService);
  }
}
