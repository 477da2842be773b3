/*
 * Compresses an image Uri with Luban on the IO dispatcher and returns a Uri for the result,
 * writing into the same compress cache folder that clearTempFile empties. Callers always get a
 * usable Uri back, because every failure path falls back to the receiver.
 */
package com.dorravio.looklock.common.utils

import android.net.Uri
import com.dorravio.looklock.common.context.appContext
import top.zibin.luban.Luban
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the first compressed file's Uri. It returns the original Uri when the source can't be
 * turned into a file, nothing is produced, or compression throws.
 */
suspend fun Uri.lubanCompress(ignoreBy: Int = 1024): Uri {
    return withContext(Dispatchers.IO) {
        try {
            val sourceFile = toFile() ?: return@withContext this@lubanCompress
            val targetDir = File("${appContext.cacheDir}/compress")
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }

            // ignoreBy is handed to Luban unchanged, and only the first output file is used.
            Luban.with(appContext)
                .load(sourceFile)
                .ignoreBy(ignoreBy)
                .setTargetDir(
                    targetDir.path
                )
                .get()?.getOrNull(0)?.toUri()?:this@lubanCompress
        }catch (e:Exception){
            return@withContext this@lubanCompress
        }
    }
}
