/*
 * MMKV owner that opens its store in multi-process mode under the given id.
 */
package com.dorravio.looklock.common.utils.mmkv

import com.dylanc.mmkv.MMKVOwner
import com.tencent.mmkv.MMKV

open class MMKVImpl(override val mmapID: String) : MMKVOwner(mmapID) {
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)
}
