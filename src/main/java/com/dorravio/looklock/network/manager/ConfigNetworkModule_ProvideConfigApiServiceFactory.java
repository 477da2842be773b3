/*
 * Dagger factory that turns the shared Retrofit into a ConfigApiService by calling the provide
 * method on the ConfigNetworkModule object. get pulls Retrofit from its provider on every call,
 * and this factory caches nothing; the Singleton scope appears only as metadata.
 * checkNotNullFromProvides throws if the provide method returns null.
 */
package com.dorravio.looklock.network.manager;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigNetworkModule_ProvideConfigApiServiceFactory implements Factory<ConfigApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ConfigNetworkModule_ProvideConfigApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigApiService get() {
    return provideConfigApiService(retrofitProvider.get());
  }

  public static ConfigNetworkModule_ProvideConfigApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ConfigNetworkModule_ProvideConfigApiServiceFactory(retrofitProvider);
  }

  public static ConfigApiService provideConfigApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ConfigNetworkModule.INSTANCE.provideConfigApiService(retrofit));
  }
}
