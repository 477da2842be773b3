/*
 * Supplies one app-wide LockScreenApiService, which the injected Retrofit builds from the
 * interface's annotations; the private constructor keeps the module from being instantiated.
 */
package com.dorravio.looklock.lockscreen.apiservice;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import retrofit2.Retrofit;

/**
 * Lockscreen 模块的网络依赖注入模块
 */
@Module
@InstallIn(SingletonComponent.class)
public final class NetworkModule {
  private NetworkModule() {
  }

  @Singleton
  @Provides
  static LockScreenApiService provideApiService(Retrofit retrofit) {
    return retrofit.create(LockScreenApiService.class);
  }
}
