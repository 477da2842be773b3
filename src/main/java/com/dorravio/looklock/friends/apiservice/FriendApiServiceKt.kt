package com.dorravio.looklock.friends.apiservice

import com.dorravio.looklock.common.context.appContext
import dagger.hilt.android.EntryPointAccessors

/**
 * Resolves through the application component on each call, for classes that cannot take injection.
 */
fun friendApiService(): FriendApiService {
    return EntryPointAccessors.fromApplication(
        appContext, FriendApiServiceEntryPoint::class.java
    ).friendApiService()
}
