/*
 * Exposes the singleton FriendApiService to code that Hilt cannot inject directly.
 */
package com.dorravio.looklock.friends.apiservice

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface FriendApiServiceEntryPoint {
    fun friendApiService(): FriendApiService
}
