package com.dorravio.looklock.friends.apiservice;

import javax.inject.Provider;

import retrofit2.Retrofit;

import w9.Generated;
import w9.Factory;
import w9.Preconditions;
import w9.ScopeMetadata;
import w9.ScopeName;

@Generated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@ScopeName("javax.inject.Singleton")
public final class NetworkModule_ProvideApiServiceFactory implements Factory<FriendApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FriendApiService get() {
    return provideApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static FriendApiService provideApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(retrofit));
  }
}
