/*
 * Exposes the singleton LoginApiService from Hilt's application component to code outside
 * injection.
 */
package com.dorravio.looklock.login.apiservice

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LoginApiServiceEntryPoint {

    fun loginApiService(): LoginApiService
}
