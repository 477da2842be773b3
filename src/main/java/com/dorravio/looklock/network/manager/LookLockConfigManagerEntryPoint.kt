/*
 * Hilt entry point that lets code outside injection get the singleton LookLockConfigManager from
 * the application component.
 */
package com.dorravio.looklock.network.manager

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LookLockConfigManagerEntryPoint {
    fun lookLockConfigManager(): LookLockConfigManager
}
