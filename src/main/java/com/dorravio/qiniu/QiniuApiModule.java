/*
 * Supplies the application-wide QiniuApiService, which Retrofit generates from the interface's
 * annotations.
 */
package com.dorravio.qiniu;

import com.dorravio.qiniu.apiservice.QiniuApiService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import retrofit2.Retrofit;

@Module
@InstallIn(SingletonComponent.class)
public final class QiniuApiModule {
  private QiniuApiModule() {
  }

  @Singleton
  @Provides
  static QiniuApiService provideQiniuApiService(Retrofit retrofit) {
    // @Singleton keeps this one generated instance for every injection site and for the entry
    // point.
    return retrofit.create(QiniuApiService.class);
  }
}
