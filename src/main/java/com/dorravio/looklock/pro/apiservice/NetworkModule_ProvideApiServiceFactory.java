package com.dorravio.looklock.pro.apiservice;

import javax.inject.Provider;

import retrofit2.Retrofit;

import w9.e_2;
import w9.g_2;
import w9.o_2;
import w9.q_2;
import w9.r_2;

@r_2("javax.inject.Singleton")
@q_2
@e_2
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideApiServiceFactory implements g_2<ProApiService> {
  // Held unresolved; a Retrofit is requested only when get() runs, once per call.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProApiService get() {
    return provideApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
  }

  // Static path usable without a provider; it builds through NetworkModule.INSTANCE with the
  // Retrofit passed in.
  public static ProApiService provideApiService(Retrofit retrofit) {
    return o_2.f(NetworkModule.INSTANCE.provideApiService(retrofit));
  }
}
