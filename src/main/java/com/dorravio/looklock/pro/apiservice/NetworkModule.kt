/*
 * Hilt module in the singleton component that creates one ProApiService from the Retrofit instance
 * provided elsewhere in the graph.
 */
package com.dorravio.looklock.pro.apiservice

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): ProApiService {
        return retrofit.create(ProApiService::class.java)
    }
}
