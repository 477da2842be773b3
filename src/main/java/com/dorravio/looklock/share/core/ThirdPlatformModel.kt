/*
 * Pairs a platform with a display name and an integer icon.
 */
package com.dorravio.looklock.share.core

data class ThirdPlatformModel(val platform: ThirdPlatform, val name: String, val icon: Int)
