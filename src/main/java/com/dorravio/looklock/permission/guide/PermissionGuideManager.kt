/*
 * Stores three persisted permission-guide flags in the "permission_guide" store, each defaulting
 * to false until set.
 */
package com.dorravio.looklock.permission.guide

import com.dorravio.looklock.common.utils.mmkv.MMKVImpl

object PermissionGuideManager : MMKVImpl("permission_guide") {
    var isFinishedBackgroundLocked  by mmkvBool(false)
    var isFinishedBackgroundOperation by mmkvBool(false)
    var isFinishedAutoStart by mmkvBool(false)
}
