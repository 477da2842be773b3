package com.dorravio.looklock.common.utils

import android.util.Base64

/**
 * 编码工具类
 */
object EncodingUtils {
    /**
     * DEFAULT pads output and breaks lines every 76 characters. Encode and decode share this flag.
     */
    const val BASE64_FLAGS = Base64.DEFAULT
}
