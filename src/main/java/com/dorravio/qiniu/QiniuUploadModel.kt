/*
 * Holds the options for one upload: whether the file is permanent, its source Uri and its name.
 */
package com.dorravio.qiniu

import android.net.Uri

data class QiniuUploadModel(
    // 是否为永久文件
    var permanent: Boolean = false,

    // 文件 Uri
    var fileUri: Uri? = null,

    // 文件名(后缀名)
    var fileName: String = ""
)
