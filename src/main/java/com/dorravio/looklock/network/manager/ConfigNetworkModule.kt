/*
 * Hilt module that builds one ConfigApiService from the app-wide Retrofit instance and shares it
 * through the singleton component.
 */
package com.dorravio.looklock.network.manager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ConfigNetworkModule {
    @Singleton
    @Provides
    fun provideConfigApiService(retrofit: Retrofit): ConfigApiService {
        return retrofit.create(ConfigApiService::class.java)
    }
}
