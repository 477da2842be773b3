/*
 * Hilt module that creates the account API interface from the shared Retrofit instance, once per
 * application-wide singleton component.
 */
package com.dorravio.looklock.account.apiservice

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): AccountApiService {
        // Retrofit generates the implementation at runtime from the interface's HTTP annotations.
        return retrofit.create(AccountApiService::class.java)
    }
}
