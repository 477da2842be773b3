/*
 * Drives the picture area of the main screen between the live camera and a still picture in the
 * crop view. The host must call observe once and onResume on each resume. onResume stores the
 * lifecycle owner that camera restarts, permission grants and lens switches use; before the first
 * onResume these do nothing to the camera. A shot or an outside picture goes through startCrop
 * into PREVIEW, which stops the camera. send crops the framed area and hands it to
 * LockScreenViewModel, whose LOADING, SUCCESS and ERROR states come back through observe to lock
 * the buttons, report the result and return to CAMERA. The fields mode, sending, sourceUri and
 * imageCapture are the shared state these paths keep consistent.
 */
package com.dorravio.looklock.lockscreen.home.controller

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.dorravio.looklock.common.base.LoadStateParam
import com.dorravio.looklock.common.utils.getNewCropTargetUri
import com.dorravio.looklock.common.utils.getNewShotTargetFile
import com.dorravio.looklock.common.utils.getPermissions
import com.dorravio.looklock.common.utils.gone
import com.dorravio.looklock.common.utils.isGrantedPermissions
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.common.utils.visible
import com.dorravio.looklock.friends.manager.FriendSelectManager
import com.dorravio.looklock.lockscreen.databinding.FragmentLockScreenHomeBinding
import com.dorravio.looklock.lockscreen.dialog.FirstSendSuccessDialog
import com.dorravio.looklock.lockscreen.home.HomeFragment
import com.dorravio.looklock.lockscreen.viewmodel.LockScreenViewModel
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.resource.ResourceManager
import com.yalantis.ucrop.callback.BitmapCropCallback

/**
 * The picture area of the main screen: the CameraX preview and shutter, the in-place crop view
 * showing the picture to send, and the sending state.
 */
class PreviewController(
    private val binding: FragmentLockScreenHomeBinding,
    private val viewModel: LockScreenViewModel
) {
    /**
     * Only PREVIEW changes the layout in setMode. SEND_TO_FRIEND matters only to
     * updateTopButtonsForMode, where it shows the friend close button.
     */
    enum class Mode { CAMERA, PREVIEW, SEND_TO_FRIEND }

    /**
     * Both methods receive the picture that was shown when cropping began, so a caller can fall
     * back to it on failure.
     */
    interface CropAsyncCallback {
        fun onCropComplete(croppedUri: Uri, sourceUri: Uri)
        fun onCropFailed(originalUri: Uri)
    }

    /**
     * Read through binding on each access, so they always follow the current views.
     */
    private val context get() = binding.root.context
    private val cropView get() = binding.cameraContainer.ucropView

    /**
     * Set by onResume and null until then. requestPermission, switchCamera and cancel skip the
     * camera while it is null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Non-null only while a camera is bound. shutter treats null as no camera, and onResume treats
     * null as a camera still to start.
     */
    private var imageCapture: ImageCapture? = null

    // CameraSelector.LENS_FACING_FRONT = 0, LENS_FACING_BACK = 1, the values kept in AppSettings
    private var lensFacing = if (AppSettings.isSaveLastUsedCameraDirection) AppSettings.lastUsedCameraDirection
    else CameraSelector.LENS_FACING_BACK

    // 当前预览/待发送的图片
    private var sourceUri: Uri? = null
    private var mode = Mode.CAMERA
    /**
     * True from send until the view model reports SUCCESS or ERROR, or until cropping fails. send
     * and cancel do nothing while it is true.
     */
    private var sending = false
    /**
     * Kept so that a new pulse, or onStop, can cancel one that is still running.
     */
    private var breathing: ObjectAnimator? = null

    init {
        cropView.overlayView.setShowCropFrame(false)
        binding.btnSingleFriendClose.setOnClickListener {
            // 取消选中的好友
            FriendSelectManager.instance.setLastSelectFriends(null)
            // findFragment throws when the root view belongs to no fragment. runCatching lets the
            // button still clear the choice and update the buttons.
            runCatching { FragmentManager.findFragment<HomeFragment>(binding.root).buildLastFriendArea() }
            // With the selection cleared, the close button stays visible only if the mode is
            // SEND_TO_FRIEND.
            updateTopButtonsForMode(mode)
        }
    }

    fun observe(owner: LifecycleOwner) {
        viewModel.syncLockScreenStates.observe(owner) { param ->
            when (param?.state) {
                LoadStateParam.LoadState.LOADING -> setSending(true)
                LoadStateParam.LoadState.SUCCESS -> {
                    setSending(false)
                    showSendSuccess()
                    // setSending(false) must come first: cancel returns at once while sending is
                    // true, and the picture would stay on screen.
                    cancel()
                }

                LoadStateParam.LoadState.ERROR -> {
                    // ERROR leaves PREVIEW and the picture in place, so the user can send again.
                    setSending(false)
                    toast(param.message)
                }

                null -> {}
            }
        }
    }

    fun onResume(owner: LifecycleOwner) {
        lifecycleOwner = owner
        if (context.isGrantedPermissions(Manifest.permission.CAMERA)) {
            binding.cameraPermissionsTips.root.gone()
            // The imageCapture check stops a resume from binding a camera that is already bound.
            // In PREVIEW the camera stays off.
            if (mode != Mode.PREVIEW && imageCapture == null) startCamera(owner)
        } else if (mode != Mode.PREVIEW) {
            // In PREVIEW the tips stay hidden even without the permission, matching setMode.
            binding.cameraPermissionsTips.root.visible()
        }
    }

    fun onStop() {
        breathing?.cancel()
    }

    fun requestPermission() {
        // On denial nothing changes and the tips stay visible.
        context.getPermissions(arrayOf(Manifest.permission.CAMERA)) { granted ->
            if (granted) {
                binding.cameraPermissionsTips.root.gone()
                lifecycleOwner?.let { startCamera(it) }
            }
        }
    }

    private fun startCamera(owner: LifecycleOwner) {
        val future = try {
            // If this throws, the camera stays off and imageCapture stays null, which shutter
            // reports.
            ProcessCameraProvider.getInstance(context)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // The provider arrives asynchronously. The listener runs on the main thread, where CameraX
        // binding and the views are handled.
        future.addListener({
            try {
                cameraProvider = future.get()
                bindCamera(owner)
            } catch (e: Exception) {
                // No camera on this device (or it failed to open): the shutter reports it.
                e.printStackTrace()
                imageCapture = null
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun bindCamera(owner: LifecycleOwner) {
        val provider = cameraProvider ?: return
        // unbindAll releases the preview and capture use cases of an earlier bind before new ones
        // are added.
        provider.unbindAll()
        // imageCapture stays null until bindToLifecycle succeeds, so if a step below throws,
        // shutter reports the failure.
        imageCapture = null
        var selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        if (!provider.hasCamera(selector)) {
            // Fall back to the other side, e.g. a device with only a back camera
            selector = CameraSelector.Builder().requireLensFacing(1 - lensFacing).build()
        }
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.cameraContainer.previewView.surfaceProvider)
        // Favours a quick shot over image quality.
        val capture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
        // The camera opens and closes with the owner's lifecycle.
        provider.bindToLifecycle(owner, selector, preview, capture)
        imageCapture = capture
    }

    private fun stopCamera() {
        // A throw here is ignored, so startCrop still reaches PREVIEW.
        runCatching { cameraProvider?.unbindAll() }
        imageCapture = null
    }

    fun shutter() {
        val capture = imageCapture
        if (capture == null) {
            toast(ResourceManager.getString(context, "error_camera_failed"))
            return
        }
        // Each shot gets a new file from getNewShotTargetFile.
        val file = getNewShotTargetFile()
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // savedUri can be null for file output; the target file's URI is used instead.
                    // This runs on the main executor, where startCrop touches views.
                    startCrop(outputFileResults.savedUri ?: Uri.fromFile(file))
                }

                override fun onError(exception: ImageCaptureException) {
                    exception.printStackTrace()
                    toast(ResourceManager.getString(context, "error_camera_failed"))
                }
            })
    }

    fun switchCamera() {
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT
        else CameraSelector.LENS_FACING_BACK
        // Saved only when remembering the direction is on, which matches how the field's first
        // value is chosen.
        if (AppSettings.isSaveLastUsedCameraDirection) AppSettings.lastUsedCameraDirection = lensFacing
        val owner = lifecycleOwner ?: return
        // In PREVIEW, or before the provider has arrived, only lensFacing changes. The next
        // bindCamera, for example after cancel, uses the new value.
        if (mode != Mode.PREVIEW && cameraProvider != null) {
            try {
                bindCamera(owner)
            } catch (e: Exception) {
                e.printStackTrace()
                imageCapture = null
            }
        }
    }

    /**
     * Shows the picture in the crop view, framed at the preview's ratio, ready to edit or send.
     */
    fun startCrop(uri: Uri?) {
        if (uri == null) return
        try {
            val parent = binding.ctlPreviewParent
            // Frames the crop at the preview area's ratio; for example, 1080×1920 gives 0.5625.
            // Before layout the sizes are 0, so 9:16 (also 0.5625) is used instead.
            if (parent.width > 0 && parent.height > 0) {
                cropView.cropImageView.targetAspectRatio = parent.width / parent.height.toFloat()
            } else {
                cropView.cropImageView.targetAspectRatio = 9 / 16f
            }
            // The second URI is where cropAndSaveImage later writes the framed picture.
            cropView.cropImageView.setImageUri(uri, getNewCropTargetUri())
        } catch (e: Exception) {
            e.printStackTrace()
            toast(ResourceManager.getString(context, "lockscreen_image_crop_failed"))
            // On failure, the mode, sourceUri and camera stay as they were.
            return
        }
        // Stored only after the crop view has accepted the picture; send, cropAsync and cancel
        // rely on it.
        sourceUri = uri
        stopCamera()
        setMode(Mode.PREVIEW)
    }

    /**
     * Writes the framed part of the picture to a new file; the callback runs on the main thread.
     */
    fun cropAsync(callback: CropAsyncCallback) {
        // With no picture shown, the callback is never called.
        val source = sourceUri ?: return
        // Saves as JPEG at quality 90. source is captured now, so the callbacks report this
        // picture even if cancel clears sourceUri before they run.
        cropView.cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                callback.onCropComplete(resultUri, source)
            }

            override fun onCropFailure(t: Throwable) {
                t.printStackTrace()
                callback.onCropFailed(source)
            }
        })
    }

    fun send(allowSyncToLocal: Boolean) {
        // A second tap while sending, or a tap with no picture, is ignored.
        if (sending || sourceUri == null) return
        // The buttons lock before cropping starts. The view model's LOADING repeats this, and its
        // SUCCESS or ERROR unlocks them through observe.
        setSending(true)
        cropAsync(object : CropAsyncCallback {
            override fun onCropComplete(croppedUri: Uri, sourceUri: Uri) {
                // sending stays true here; only the view model's answer clears it.
                viewModel.sendLockScreen(croppedUri, allowSyncToLocal)
            }

            override fun onCropFailed(originalUri: Uri) {
                setSending(false)
                toast(ResourceManager.getString(context, "lockscreen_image_crop_failed"))
            }
        })
    }

    fun cancel() {
        // Ignored while sending, so a back press cannot drop the picture being uploaded.
        if (sending) return
        sourceUri = null
        setMode(Mode.CAMERA)
        // Restarts the camera that startCrop stopped. bindCamera unbinds first, so an already
        // bound camera is replaced.
        lifecycleOwner?.let { owner ->
            if (context.isGrantedPermissions(Manifest.permission.CAMERA)) startCamera(owner)
        }
    }

    fun onBackPressed(): Boolean {
        if (mode == Mode.PREVIEW) {
            cancel()
            // true tells the caller that the back press was used to leave PREVIEW.
            return true
        }
        return false
    }

    private fun setMode(newMode: Mode) {
        mode = newMode
        val previewing = newMode == Mode.PREVIEW
        // PREVIEW shows the crop view, mask and preview buttons and hides the camera buttons;
        // CAMERA and SEND_TO_FRIEND do the reverse.
        cropView.visibility = if (previewing) View.VISIBLE else View.GONE
        binding.maskPreview.root.visibility = if (previewing) View.VISIBLE else View.GONE
        binding.buttonsPreview.root.visibility = if (previewing) View.VISIBLE else View.GONE
        binding.buttonsCarma.root.visibility = if (previewing) View.GONE else View.VISIBLE
        // 预览图片时不需要相机权限提示
        binding.cameraPermissionsTips.root.visibility =
            if (previewing || context.isGrantedPermissions(Manifest.permission.CAMERA)) View.GONE else View.VISIBLE
        updateTopButtonsForMode(newMode)
    }

    /**
     * Camera and preview show the usual buttons; sending to a chosen friend also shows the button
     * that drops that friend.
     */
    fun updateTopButtonsForMode(mode: Mode) {
        // A null selection gives null == 1, which is false. Exactly one chosen friend shows the
        // close button in any mode.
        val hasSingleFriend = FriendSelectManager.instance.getLastSelectFriends()?.size == 1
        binding.btnSingleFriendClose.visibility =
            if (mode == Mode.SEND_TO_FRIEND || hasSingleFriend) View.VISIBLE else View.GONE
        binding.btnAddFriend.visibility = if (mode == Mode.PREVIEW) View.GONE else View.VISIBLE
    }

    private fun setSending(value: Boolean) {
        sending = value
        binding.sendingMarquee.visibility = if (value) View.VISIBLE else View.GONE
        // Disables send, edit and cancel, so a running send cannot be repeated or dropped from the
        // UI.
        binding.buttonsPreview.btnSend.isEnabled = !value
        binding.buttonsPreview.btnEdit.isEnabled = !value
        binding.buttonsPreview.btnCancel.isEnabled = !value
    }

    private fun showSendSuccess() {
        if (!AppSettings.isFirstSendSuccessTipsShowed) {
            // The flag is set before the dialog opens, so only the first success ever shows it;
            // later successes get a toast.
            AppSettings.isFirstSendSuccessTipsShowed = true
            FirstSendSuccessDialog(context).launch()
        } else {
            toast(ResourceManager.getString(context, "dialog_first_send_success_title"))
        }
    }

    /**
     * A short pulse on the recipient button, telling the user to choose a friend first.
     */
    fun startFriendButtonBreathingAnimation() {
        breathing?.cancel()
        breathing = ObjectAnimator.ofPropertyValuesHolder(
            binding.btnSelectFriend,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
        ).apply {
            duration = 500
            // Two repeats after the first run give three pulses of 500 ms, 1.5 s in all, ending at
            // scale 1.
            repeatCount = 2
            start()
        }
    }
}
