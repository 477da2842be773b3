/*
 * Moves image data in and out of the app's cache directory. The getNew*TargetFile helpers name
 * files looklock_<millis>.jpg in the compress, crop and shot subfolders, and clearTempFile empties
 * those same three folders, so the folder names must stay in step. Uri.toFile either converts
 * directly or copies a content Uri's stream into a temp_file_ cache file through
 * getFileFromContentUri, getFileExtension and copy. File.toUri goes the other way and falls back
 * to a FileProvider Uri. Bitmap.saveToFile writes an encoded bitmap into the cache's temp folder.
 */
package com.dorravio.looklock.common.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.uri.toFile
import com.dorravio.looklock.common.context.appContext
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Deletes only the plain files directly inside the crop, shot and compress cache folders.
 * Subfolders and the folders themselves stay, and a failed delete is skipped.
 */
fun clearTempFile() {
    // These names must match the folders passed to createCacheFile by the target-file helpers
    // below; a folder added there and not here is never emptied.
    listOf("crop", "shot", "compress").forEach {
        val dir = File(appContext.cacheDir, it)
        if (dir.exists() && dir.isDirectory) {
            // listFiles returns null when the folder can't be read, and then nothing is deleted.
            dir.listFiles()?.forEach { file ->
                kotlin.runCatching {
                    if (file.isFile) {
                        file.delete()
                    }
                }
            }
        }
    }
}

private fun copy(inputStream: InputStream, outputStream: OutputStream) {
    val buffer = ByteArray(8 * 1024) // 8k buffer
    var read: Int
    // Copies chunk by chunk until read returns no bytes. Neither stream is closed here; the caller
    // owns both.
    while ((inputStream.read(buffer).also { read = it }) > 0) {
        outputStream.write(buffer, 0, read)
    }
}

/**
 * The receiver is the file name. createNewFile leaves an existing file untouched, so a repeated
 * name returns that file with its old content.
 */
fun String.createCacheFile(folder: String? = null): File {
    // A null or empty folder puts the file straight in the cache root; for example, folder "crop"
    // and name "a.jpg" give <cacheDir>/crop/a.jpg.
    val dirPath = if (!folder.isNullOrEmpty()) {
        appContext.cacheDir.path + "/" + folder
    } else {
        appContext.cacheDir.path
    }
    val dir = File(dirPath)
    // mkdirs also creates missing parents, so a nested folder such as "a/b" works here.
    if (!dir.exists()) {
        dir.mkdirs()
    }
    val targetFile = File(dir, this)
    targetFile.createNewFile()
    return targetFile
}

/**
 * 获取Uri关联文件的后缀名
 */
private fun getFileExtension(context: Context, uri: Uri): String? {
    // content Uris take the extension from the resolver's MIME type; other Uris take it from the
    // path suffix.
    return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        val mime = MimeTypeMap.getSingleton()
        // getExtensionFromMimeType returns null when the MIME type has no known extension, which
        // the caller turns into an empty suffix.
        mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
    } else {
        uri.path?.let {
            // The path is rebuilt as a file Uri string because getFileExtensionFromUrl parses
            // URLs; it returns an empty string, not null, when the name has no suffix.
            MimeTypeMap.getFileExtensionFromUrl(
                Uri.fromFile(
                    File(
                        it
                    )
                ).toString()
            )
        }
    }

}

/**
 * 从内容解析器获取文件
 */
private fun getFileFromContentUri(
    context: Context,
    contentUri: Uri,
    uniqueName: Boolean // 是否在文件名后加上时间戳以区分同名文件
): File {
    // Preparing Temp file name
    val fileExtension = getFileExtension(context, contentUri) ?: ""
    // Gives "temp_file_yyyyMMdd_HHmmss.ext", or "temp_file_.ext" when not unique. An unknown type
    // leaves a trailing ".". Second resolution means two calls in the same second write the same
    // file.
    val fileName = "temp_file_" + if (uniqueName) {
        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    } else {
        ""
    } + ".$fileExtension"

    // Creating Temp file
    val tempFile = File(context.cacheDir, fileName)
    // createNewFile keeps an existing file of the same name, but FileOutputStream below truncates
    // it, so the old content is replaced rather than appended to.
    tempFile.createNewFile()

    var oStream: FileOutputStream? = null
    var inputStream: InputStream? = null
    // A failure, or no stream at all, deletes the empty or partly written temp file and throws.
    try {
        oStream = FileOutputStream(tempFile)
        inputStream = context.contentResolver.openInputStream(contentUri)
        if (inputStream != null) {
            copy(inputStream, oStream)
        } else {
            throw FileNotFoundException("No stream for $contentUri")
        }

        // Both streams are closed in finally on every path, and each only if it was actually
        // opened.
        oStream.flush()
    } catch (e: Exception) {
        e.printStackTrace()
        tempFile.delete()
        // Rethrowing after cleanup lets Uri.toFile turn the failure into null.
        throw e
    } finally {
        inputStream?.close()
        oStream?.close()
    }

    return tempFile
}

fun getNewCompressTargetFile(): File {
    // Names carry a millisecond timestamp, so calls in different milliseconds get distinct files.
    return ("looklock" + "_${System.currentTimeMillis()}.jpg").createCacheFile("compress")
}

/**
 * Named like the compress target, but placed in the crop folder that clearTempFile empties.
 */
fun getNewCropTargetFile(): File {
    return ("looklock" + "_${System.currentTimeMillis()}.jpg").createCacheFile("crop")
}

/**
 * This gives a plain file Uri, not a FileProvider content Uri.
 */
fun getNewCropTargetUri(): Uri {
    return Uri.fromFile(getNewCropTargetFile())
}

/**
 * Named like the other targets, in the shot folder that clearTempFile empties.
 */
fun getNewShotTargetFile(): File {
    return ("looklock" + "_${System.currentTimeMillis()}.jpg").createCacheFile("shot")
}

/**
 * bitmap保存成文件
 */
fun Bitmap.saveToFile(
    dir: String = "${appContext.cacheDir}/temp",
    fileName: String = "bitmap_${
        SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())
    }.png",
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): File? {
    // The default dir is <cacheDir>/temp, which clearTempFile does not empty.
    val dirFile = File(dir)
    if (!dirFile.exists()) {
        dirFile.mkdirs()
    }
    // The default name has second resolution, so two saves in the same second write to the same
    // file and the later one replaces the earlier.
    val file = File(dirFile, fileName)
    // Any write or compress failure returns null instead of throwing.
    return kotlin.runCatching {
        // use closes the stream even when compress throws.
        FileOutputStream(file).use {
            compress(format, quality, it)
            it.flush()
        }
        file
    }.getOrNull()
}

/**
 * Uri转文件
 */
fun Uri.toFile(uniqueName: Boolean = true): File? {
    // Direct conversion is tried first; if it throws, the content is copied into the cache and
    // null is returned only when that copy fails too.
    return try {
        toFile(this)
    } catch (e: Exception) {
        // runCatching turns any copy failure into null; with uniqueName the copy gets a
        // timestamped name, so it doesn't replace an earlier copy from a different second.
        kotlin.runCatching { getFileFromContentUri(appContext, this, uniqueName) }.getOrNull()
    }
}

/**
 * Null whenever toFile returns null; otherwise it is the absolute or cache path of the resulting
 * file.
 */
fun Uri.toFilePath(uniqueName: Boolean = true): String? {
    return toFile(uniqueName)?.path
}

/**
 * 文件转Uri
 */
fun File.toUri(): Uri? {
    // The FileProvider authority is the package name plus ".fileprovider" and has to match the
    // provider declared in the manifest.
    return try {
        Uri.fromFile(this@toUri)
    } catch (e: Exception) {
        kotlin.runCatching {
            FileProvider.getUriForFile(
                appContext,
                appContext.packageName + ".fileprovider",
                this
            )
        }.getOrNull()
    }
}
