/*
 * Uploads a file described by a QiniuUploadModel builder block to Qiniu storage and returns its
 * URL, or null on failure. uploadFile first fetches an upload token through the Hilt-provided API
 * service, then doUpload sends the file with syncPut and joins the token's host with the storage
 * key. The API and user services are each resolved once, on first use, and shared by every later
 * upload.
 */
package app.upload

import com.dorravio.qiniu.QiniuApiEntryPoint
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.toFilePath
import com.dorravio.looklock.common.utils.toFormattedDate
import com.dorravio.looklock.provider.IUserService
import com.dorravio.qiniu.QiniuUploadModel
import com.dorravio.qiniu.model.QiniuTokenModel
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.therouter.TheRouter
import dagger.hilt.android.EntryPointAccessors

object QiNiuFileUploader {

    private val apiService by lazy {
        EntryPointAccessors.fromApplication(
            appContext, QiniuApiEntryPoint::class.java
        ).qiniuApiService()
    }

    private val userService by lazy {
        TheRouter.get<IUserService>(IUserService::class.java)
    }

    private suspend fun doUpload(
        tokenRes: QiniuTokenModel, uploadModel: QiniuUploadModel
    ): String? {
        val config = Configuration.Builder().accelerateUploading(true).buildV2()
        val uploadManager = UploadManager(config)
        // Without an explicit file name, build the key from user id, date and the file's name
        val key = uploadModel.fileName.ifEmpty {
            "uploads/api/${userService?.getUserId() ?: "unknown_user"}/${System.currentTimeMillis().toFormattedDate()}/${
                uploadModel.fileUri?.toFilePath()?.substringAfterLast("/") ?: ".jpg"
            }"
        }
        // syncPut blocks the calling thread until the upload completes, even though this function
        // is suspend.
        val fileUploadResult = uploadManager.syncPut(
            uploadModel.fileUri, appContext.contentResolver, key, tokenRes.token, null
        )
        // A failed upload returns null instead of throwing, matching the result of a failed token
        // request.
        return if (fileUploadResult.isOK) {
            "${tokenRes.host}/$key"
        } else {
            null
        }
    }

    suspend fun uploadFile(usage: QiniuUploadModel.() -> Unit): String? {
        val uploadParam = QiniuUploadModel().apply(usage)

        // A thrown token request or a response with no data yields null, and no upload is
        // attempted.
        return runCatching {
            apiService.getToken(
                uploadParam.permanent
            )
        }.getOrNull()?.data?.let {
            doUpload(it, uploadParam)
        }
    }
}
