package com.dorravio.looklock.account.apiservice;

import javax.inject.Provider;

import retrofit2.Retrofit;

import w9.e_2;
import w9.g_2;
import w9.o_2;
import w9.q_2;
import w9.r_2;

@e_2
@q_2
@r_2("javax.inject.Singleton")
public final class NetworkModule_ProvideApiServiceFactory implements g_2<AccountApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApiService get() {
    // Each get() asks the provider for Retrofit again and delegates to NetworkModule.INSTANCE.
    // Nothing is cached here.
    return provideApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
  }

  /**
   * Static so a caller that already holds a Retrofit can use it without a factory instance.
   */
  public static AccountApiService provideApiService(Retrofit retrofit) {
    return o_2.f(NetworkModule.INSTANCE.provideApiService(retrofit));
  }
}
