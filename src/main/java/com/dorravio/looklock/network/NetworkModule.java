/*
 * Provides one OkHttp client and one Retrofit instance for the whole app, both singletons in the
 * application component. Retrofit is built on the provided client, so every service created from
 * it shares the same timeouts and interceptors, and all of them parse bodies with the shared Moshi
 * instance.
 */
package com.dorravio.looklock.network;

import com.dorravio.looklock.common.utils.MoshiExtensionsKt;
import com.dorravio.looklock.network.interceptor.AuthInterceptor;
import com.dorravio.looklock.network.interceptor.CommonQueryInterceptor;
import com.dorravio.looklock.network.interceptor.ErrorCodeInterceptor;
import com.dorravio.looklock.provider.Urls;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The shared OkHttp client and Retrofit instance that every api service module builds on.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class NetworkModule {
  private NetworkModule() {
  }

  @Singleton
  @Provides
  static OkHttpClient provideOkHttpClient() {
    // Requests pass the interceptors in the order added, so query parameters are added before
    // auth; responses come back in reverse, so the error-code check sees them first.
    return new OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(new CommonQueryInterceptor())
        .addInterceptor(new AuthInterceptor())
        .addInterceptor(new ErrorCodeInterceptor())
        .build();
  }

  @Singleton
  @Provides
  static Retrofit provideRetrofit(OkHttpClient client) {
    return new Retrofit.Builder()
        .baseUrl(Urls.INSTANCE.getBASE_URL() + "/")
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(MoshiExtensionsKt.getMoshi()))
        .build();
  }
}
