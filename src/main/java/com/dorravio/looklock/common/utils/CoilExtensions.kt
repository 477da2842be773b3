/*
 * Fetches images through Coil's shared loader, either to save a bitmap to a file or the gallery or
 * to draw straight into an ImageView. The two download extensions pair a request listener, which
 * reports load failures, with a custom target, which receives the loaded image. Success work runs
 * on the IO dispatcher, and every callback call is posted back on the main dispatcher.
 * saveBitmapToGallery uses a MediaStore insert on Android 10 and later and writes directly into
 * public DCIM on older versions.
 */
package com.dorravio.looklock.common.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.toBitmap
import com.dorravio.looklock.common.context.appContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The receiver string is the Coil data source. The callback gets the file from saveToFile on
 * success or null when loading fails, and is not called if the request is cancelled.
 */
fun String.downloadToFile(callback: (File?) -> Unit) {
    val listener = object : ImageRequest.Listener {
        override fun onStart(request: ImageRequest) {
        }

        override fun onCancel(request: ImageRequest) {
        }

        // Failures are reported here rather than in the target's onError, which is left empty, so
        // this is the only path that delivers null.
        override fun onError(request: ImageRequest, result: ErrorResult) {
            result.throwable.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch {
                callback(null)
            }
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        }
    }

    val imageTarget = object : coil3.target.Target {
        override fun onStart(placeholder: coil3.Image?) {}

        override fun onSuccess(result: coil3.Image) {
            // toBitmap and the save run on IO so disk work stays off the main thread; only the
            // callback hops back to Main.
            CoroutineScope(Dispatchers.IO).launch {
                val image = result.toBitmap()
                val file = image.saveToFile()
                withContext(Dispatchers.Main) {
                    callback(file)
                }
            }
        }

        override fun onError(error: coil3.Image?) {}
    }

    val request = ImageRequest.Builder(appContext)
        .data(this)
        .listener(listener)
        .target(imageTarget)
        .build()

    CoroutineScope(Dispatchers.IO).launch {
        coil3.SingletonImageLoader.get(appContext).enqueue(request)
    }
}

/**
 * Same listener and target pairing as downloadToFile, but the bitmap goes to the gallery and the
 * callback receives whatever saveBitmapToGallery reports.
 */
fun String.downloadToWallpaper(callback: (Boolean) -> Unit) {
    val listener = object : ImageRequest.Listener {
        override fun onStart(request: ImageRequest) {}
        override fun onCancel(request: ImageRequest) {}
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
        override fun onError(request: ImageRequest, result: ErrorResult) {
            result.throwable.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch { callback(false) }
        }
    }

    val imageTarget = object : coil3.target.Target {
        override fun onStart(placeholder: coil3.Image?) {}
        override fun onSuccess(result: coil3.Image) {
            CoroutineScope(Dispatchers.IO).launch {
                val image = result.toBitmap()
                val success = saveBitmapToGallery(image)
                withContext(Dispatchers.Main) {
                    callback(success)
                }
            }
        }
        override fun onError(error: coil3.Image?) {}
    }

    val request = ImageRequest.Builder(appContext)
        .data(this)
        .listener(listener)
        .target(imageTarget)
        .build()

    CoroutineScope(Dispatchers.IO).launch {
        coil3.SingletonImageLoader.get(appContext).enqueue(request)
    }
}

fun ImageView.loadImage(imageBlock: ImageData.() -> Unit) {
    // The block configures a fresh ImageData, and its data, placeholder and error values are read
    // once here.
    val imageData = ImageData().apply(imageBlock)
    
    // 准备加载参数
    val placeholderDrawable = imageData.placeholder?.let {
        // Resource ids are resolved against the view's own context; a null id leaves the drawable
        // null, so no placeholder or error image is set.
        androidx.core.content.ContextCompat.getDrawable(context, it)
    }
    val errorDrawable = imageData.error?.let {
        androidx.core.content.ContextCompat.getDrawable(context, it)
    }

    SingletonImageLoader.get(context).enqueue(
        ImageRequest.Builder(context)
            .data(imageData.data)
            .placeholder(placeholderDrawable?.asImage())
            .error(errorDrawable?.asImage())
            .target(this)
            .build()
    )
}

/**
 * Returns false when the MediaStore insert yields no uri or when any exception is thrown, and true
 * otherwise.
 */
private fun saveBitmapToGallery(bitmap: Bitmap): Boolean {
    try {
        // The stamp has one-second resolution, so two saves within the same second produce the
        // same name: LookLock_ (9 characters) plus a 15-character stamp plus .jpg gives 28
        // characters.
        val fileName = "LookLock_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"

        // 10.0+ 
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // 设置 RELATIVE_PATH 到 DCIM/LookLock
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "LookLock")
            }

            val resolver = appContext.contentResolver
            // On Q and later MediaStore places the file under DCIM/LookLock from RELATIVE_PATH, so
            // no direct file path or folder creation is needed.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            if (uri != null) {
                // Writes JPEG at quality 100; use closes the stream after flushing.
                resolver.openOutputStream(uri)?.use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
                return true
            }
            return false

        } else {
            // 9.0- 写公共 DCIM 目录
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val appDir = File(root, "LookLock")
            // mkdirs also creates missing parent folders. Its result is not checked, so a failure
            // surfaces as an exception from outputStream and lands in the catch.
            if (!appDir.exists()) appDir.mkdirs()

            val file = File(appDir, fileName)
            file.outputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }

            // 通知 MediaStore
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DATA, file.absolutePath)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
            // Registering the absolute path in DATA makes the already written file visible to
            // gallery apps. The returned uri is ignored, so the result stays true once the write
            // has succeeded.
            appContext.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            return true
        }

    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}
