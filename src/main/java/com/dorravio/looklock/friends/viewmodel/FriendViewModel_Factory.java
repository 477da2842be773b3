/*
 * Builds FriendViewModel instances for Dagger. Each get() pulls a FriendApiService from the
 * supplied provider and passes it to the constructor through newInstance.
 */
package com.dorravio.looklock.friends.viewmodel;

import com.dorravio.looklock.friends.apiservice.FriendApiService;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendViewModel_Factory implements Factory<FriendViewModel> {
  private final Provider<FriendApiService> apiServiceProvider;

  public FriendViewModel_Factory(Provider<FriendApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FriendViewModel get() {
    // The provider is asked again on every call, so whether two view models share one service
    // depends on how that provider is scoped, not on this factory.
    return newInstance(apiServiceProvider.get());
  }

  public static FriendViewModel_Factory create(Provider<FriendApiService> apiServiceProvider) {
    return new FriendViewModel_Factory(apiServiceProvider);
  }

  public static FriendViewModel newInstance(FriendApiService apiService) {
    return new FriendViewModel(apiService);
  }
}
