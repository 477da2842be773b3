/*
 * Builds the FriendApiService from a Retrofit instance on request. get() takes a Retrofit from the
 * stored provider and passes it to the static provideApiService, which asks the NetworkModule
 * singleton for the service and rejects a null result. This class holds no cached service, so each
 * get() call asks the module again.
 */
package com.dorravio.looklock.friends.apiservice;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@ScopeMetadata("javax.inject.Singleton")
public final class NetworkModule_ProvideApiServiceFactory implements Factory<FriendApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FriendApiService get() {
    // The Retrofit is fetched at call time rather than in the constructor, so the provider is not
    // touched until a service is first requested.
    return provideApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static FriendApiService provideApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get() never receive a null service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(retrofit));
  }
}
