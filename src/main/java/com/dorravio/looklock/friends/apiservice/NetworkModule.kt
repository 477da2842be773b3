/*
 * Binds FriendApiService into the singleton graph and builds it from the shared Retrofit instance.
 */
package com.dorravio.looklock.friends.apiservice

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * With singleton scope, every entry-point lookup gets the same instance.
     */
    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): FriendApiService = retrofit.create(FriendApiService::class.java)

}
