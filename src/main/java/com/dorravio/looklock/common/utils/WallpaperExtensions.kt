/*
 * Sets an image as the lock-screen wallpaper from a Bitmap, a file Uri, or any data string Coil
 * can load. The String variant loads through Coil's singleton loader, converts the result to a
 * Bitmap on the IO dispatcher, and delegates to the Bitmap variant. It reports the outcome on the
 * main thread while a partial wake lock keeps the CPU running.
 */
package com.dorravio.looklock.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.PowerManager

import androidx.annotation.RequiresPermission

import coil3.Image
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.target.Target
import coil3.toBitmap

import com.dorravio.looklock.common.context.getAppContext

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@RequiresPermission(Manifest.permission.SET_WALLPAPER)
@Throws(IOException::class)
fun Bitmap.setToLockWallpaper(): Int {
  // A null crop hint applies the whole bitmap and FLAG_LOCK changes only the lock screen; the
  // returned wallpaper id is 0 on failure.
  return WallpaperManager.getInstance(getAppContext()).setBitmap(
      this, null, true, WallpaperManager.FLAG_LOCK
  )
}

@RequiresPermission(Manifest.permission.SET_WALLPAPER)
@Throws(IOException::class)
fun Uri.setToLockWallpaper(): Int {
  // A missing file or undecodable image also yields 0, so callers test a single failure value.
  val file = toFile(false) ?: return 0
  val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return 0
  return bitmap.setToLockWallpaper()
}

@SuppressLint("MissingPermission")
@Synchronized
fun String.setToLockWallpaper(
    success: (() -> Unit)? = null,
    error: ((Throwable?) -> Unit)? = null
) {
  // Held until one of the callbacks below has run
  val powerManager = getAppContext().getSystemService(PowerManager::class.java)!!
  // No timeout is given, so only the release calls in the two callbacks free this lock.
  val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LookLock:setWallpaper")
  wakeLock.acquire()

  val imageRequest = ImageRequest.Builder(getAppContext())
      .data(this)
      .listener(object : ImageRequest.Listener {
        override fun onError(
            request: ImageRequest,
            result: ErrorResult
        ) {
          CoroutineScope(Dispatchers.Main).launch {
            error?.invoke(result.throwable)
            wakeLock.release()
          }
        }
      })
      .target(object : Target {
        override fun onSuccess(image: Image) {
          CoroutineScope(Dispatchers.IO).launch {
            var res = 0
            var err: Throwable? = null
            try {
              // Any throwable from conversion or setting, including IOException, is kept and
              // passed to the error callback.
              val bitmap = image.toBitmap()
              res = bitmap.setToLockWallpaper()
            } catch (e: Throwable) {
              err = e
            }
            withContext(Dispatchers.Main) {
              // A nonzero id means setBitmap succeeded.
              if (res != 0) {
                success?.invoke()
              } else {
                // err stays null when setBitmap returned 0 without throwing
                error?.invoke(err)
              }
              wakeLock.release()
            }
          }
        }
      })
      .build()
  // The load is only enqueued here, so @Synchronized covers setup and the function returns before
  // any callback.
  CoroutineScope(Dispatchers.IO).launch {
    SingletonImageLoader.get(getAppContext()).enqueue(imageRequest)
  }
}
