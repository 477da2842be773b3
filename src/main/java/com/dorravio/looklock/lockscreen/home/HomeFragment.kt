/*
 * Drives the lock-screen home page: camera capture, image picking, cropping and editing, and
 * sending the result to friends. Most work goes to a PreviewController built in initView from the
 * binding and LockScreenViewModel, and observers, click handlers and lifecycle callbacks forward
 * to it. Images from the wallpaper picker, the editor, or a resend event all re-enter through
 * previewController.startCrop. The send button's icon and its click handler apply the same rule:
 * pro users, or free users whose daily send count is under the configured limit, may send. The
 * friend area shows one friend, several friends, or a prompt, depending on FriendSelectManager's
 * last selection.
 */
package com.dorravio.looklock.lockscreen.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.viewModels
import com.dorravio.imageeditor.EditorMode
import com.dorravio.imageeditor.LightroomEditor
import com.dorravio.looklock.account.AccountMainDialog
import com.dorravio.looklock.account.viewmodel.AccountViewModel
import com.dorravio.looklock.common.base.LoadStateParam
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.gone
import com.dorravio.looklock.common.utils.getNewCropTargetUri
import com.dorravio.looklock.common.utils.loadImage
import com.dorravio.looklock.common.utils.toUri
import com.dorravio.looklock.common.utils.visible
import com.dorravio.looklock.friends.FriendListDialog
import com.dorravio.looklock.friends.dialog.FriendSelectDialog
import com.dorravio.looklock.friends.dialog.FriendShareDialog
import com.dorravio.looklock.friends.manager.FriendSelectManager
import com.dorravio.looklock.friends.viewmodel.FriendViewModel
import com.dorravio.looklock.lockscreen.OnPageChangeImpl
import com.dorravio.looklock.lockscreen.R
import com.dorravio.looklock.lockscreen.databinding.FragmentLockScreenHomeBinding
import com.dorravio.looklock.lockscreen.dialog.SyncLocalTipsDialog
import com.dorravio.looklock.lockscreen.home.controller.PreviewController
import com.dorravio.looklock.lockscreen.viewmodel.LockScreenViewModel
import com.dorravio.looklock.network.manager.LookLockConfigManager
import com.dorravio.looklock.network.manager.instance
import com.dorravio.looklock.provider.AppEventBus
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.provider.ResultCallbackRegistry
import com.dorravio.looklock.resource.R as RR
import com.dorravio.looklock.resource.ResourceManager
import com.therouter.TheRouter
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import app.router.AppRouter
import java.io.File

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentLockScreenHomeBinding> () {
    /**
     * Fragment-scoped view models, so they share the fragment's lifetime and are not shared with
     * the host activity.
     */
    private val friendViewModel: FriendViewModel by viewModels()

    /**
     * Lazy, so the dialog is built on first click, when requireContext is sure to succeed; later
     * clicks reuse the same instance and view model.
     */
    private val friendListDialog: FriendListDialog by lazy {
        FriendListDialog(requireContext()).bindViewModel(friendViewModel)
    }
    internal val viewModel: LockScreenViewModel by viewModels()

    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * The account dialog launches this picker. A null uri (picker closed) does nothing; otherwise
     * the image goes to UCrop, whose result comes back through this fragment's onActivityResult.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        // Callback is invoked after the user selects a media item or closes the photo picker.
        it?.let { uri ->
            val options = UCrop.Options().apply {
                setToolbarColor(Color.parseColor("#000000"))
                setStatusBarColor(Color.parseColor("#000000"))
                setToolbarWidgetColor(Color.parseColor("#FFFFFF"))
                setRootViewBackgroundColor(Color.parseColor("#000000"))
                // Draws a dimmed circular mask over the square 1:1 crop area set below; bottom
                // controls are hidden, so the user can only move and scale.
                setCircleDimmedLayer(true)
                setToolbarTitle("")
                setHideBottomControls(true)
            }

            // 启动裁剪Activity
            UCrop.of(uri, getNewCropTargetUri())
                .withAspectRatio(1f, 1f) // 1:1比例
                .withOptions(options)
                .start(requireContext(), this)
        }
    }

    /**
     * Lazy and built once: it gets the pickMedia launcher so it can open the picker, and this
     * fragment so the crop result can be forwarded back to it from onActivityResult.
     */
    private val accountMainDialog: AccountMainDialog by lazy {
        AccountMainDialog(requireContext()).bindViewModel(accountViewModel).bindPickMedia(pickMedia).bindFragment(this)
    }

    /**
     * Assigned in initView; any use before that throws UninitializedPropertyAccessException, so
     * initView must run before observers, listeners or onResume reach it.
     */
    internal lateinit var previewController: PreviewController

    /**
     * Looked up when the fragment is constructed and may be null; every use goes through ?. and
     * compares with true, so a missing service counts as not pro.
     */
    private val userService = TheRouter.get(IUserService::class.java)

    /**
     * Null when the host activity does not implement OnPageChangeImpl, which turns the history
     * click into a no-op.
     */
    private val onPageChange: OnPageChangeImpl? by lazy {
        (activity as? OnPageChangeImpl)
    }

    fun getHistoryView() = binding.ctlHistory

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Wallpaper picker. A non-null uri goes into the crop flow; the transition override runs
     * whether or not an image was chosen.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            previewController.startCrop(uri)
        }
        requireActivity().overridePendingTransition(RR.anim.slide_in_from_bottom, RR.anim.slide_out_to_top)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLockScreenHomeBinding {
        return FragmentLockScreenHomeBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        // Loads the history list once, when data initialisation runs.
        viewModel.getHistoryList()
    }

    override fun initObservers() {
        super.initObservers()
        // Lets the controller register its own observers against the view lifecycle, so they stop
        // when the view is destroyed.
        previewController.observe(viewLifecycleOwner)
        viewModel.onUserInfoChanges().observe(viewLifecycleOwner) {// 更新 用户头像数据缓存
            binding.btnAccountCenter.loadImage {
                data = viewModel.userService?.avatar
                placeholder = RR.drawable.ic_defaul_avatar
                error = RR.drawable.ic_defaul_avatar
            }
            // The send icon depends on userService.isPro, so it is recomputed whenever user info
            // changes.
            updateSendButtonState()
        }
        // 同步状态变化
        viewModel.syncLockScreenStates.observe(viewLifecycleOwner) { param ->
            if (param?.state == LoadStateParam.LoadState.SUCCESS) {
                // Only a SUCCESS state recomputes the icon; a null param, loading or failed states
                // leave it unchanged.
                updateSendButtonState()
            }
        }

        // 监听未读锁屏状态变化
        AppEventBus.unReadLockWallpaperState.observe(viewLifecycleOwner) {
            binding.viewRedDot.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // 发送给好友状态变化
        AppEventBus.sendToFriend.observe(viewLifecycleOwner) {
            // Refreshes the friend strip from the latest selection before switching the top
            // buttons to SEND_TO_FRIEND mode.
            buildLastFriendArea()
            previewController.updateTopButtonsForMode(PreviewController.Mode.SEND_TO_FRIEND)
        }

        // 重新发送壁纸
        AppEventBus.reSendHLockWallpaper.observe(viewLifecycleOwner) { path ->
            File(path).toUri()?.let {
                // If the path cannot be turned into a uri, the event is dropped silently.
                previewController.startCrop(it)
            }
        }
    }

    override fun initView() {
        // Must come first: the avatar load below is independent, but every later callback uses the
        // controller.
        previewController = PreviewController(binding, viewModel)
        // 加载用户头像，使用占位图与错误图处理失败场景
        binding.btnAccountCenter.loadImage {
            data = viewModel.userService?.avatar
            placeholder = RR.drawable.ic_defaul_avatar
            error = RR.drawable.ic_defaul_avatar
        }

        buildLastFriendArea()
    }

    /**
     * Chooses one of three layouts from the last selection. Exactly one friend shows the single
     * layout with nickname and avatar. Two or more show the multi layout with the avatar strip and
     * the "lockscreen_send_to" text. Null or empty shows the multi layout without avatars, and its
     * text is "lockscreen_send_to_all" for pro users or "lockscreen_select_friends" otherwise.
     */
    internal fun buildLastFriendArea() {
        val lastSelectFriends = FriendSelectManager.instance.getLastSelectFriends()
        if (!lastSelectFriends.isNullOrEmpty()) {
            // 显示好友区域，隐藏提示区域
            if (lastSelectFriends.count() == 1) {
                binding.llSingleFriend.visible()
                binding.llMultiFriend.gone()
                lastSelectFriends[0].run {
                    binding.tvSingleFriendName.text = nickname
                    binding.ivSingleFriendAvatar.loadImage {
                        data = this@run.avatar
                    }
                }
            }else {
                binding.llSingleFriend.gone()
                binding.llMultiFriend.visible()
                binding.tvSelectFriendText.text = ResourceManager.getString(requireContext(), "lockscreen_send_to")
                binding.selectUserAvatars.visible()
                binding.selectUserAvatars.setFriends(lastSelectFriends)
            }
        } else {
            // 显示提示区域，隐藏好友区域
            binding.llSingleFriend.gone()
            binding.llMultiFriend.visible()
            binding.selectUserAvatars.gone()

            if (userService?.isPro() == true) {
                binding.tvSelectFriendText.text = ResourceManager.getString(requireContext(), "lockscreen_send_to_all")
            }else {
                binding.tvSelectFriendText.text = ResourceManager.getString(requireContext(), "lockscreen_select_friends")
            }
        }
    }

    /**
     * Only changes the icon and does not block clicks; the click handler repeats the check.
     * Example: with a limit of 3, a free user at count 2 sees the normal icon and at count 3 sees
     * the locked one; pro users always see the normal icon.
     */
    private fun updateSendButtonState() {
        val isPro = userService?.isPro() == true
        val dayCount = AppSettings.getRealDaySendLockScreenCount()
        val noProLimit = LookLockConfigManager.instance.getNoProScreenLockLimit()
        val normalBtnDrawable = R.drawable.main_button_send
        val lockedBtnDrawable = R.drawable.main_button_send_locked

        if (isPro || dayCount < noProLimit) {
            binding.buttonsPreview.btnSend.setImageResource(normalBtnDrawable)
        } else {
            binding.buttonsPreview.btnSend.setImageResource(lockedBtnDrawable)
        }
    }

    override fun setupListeners() {
        // 点击用户头像出现用户信息界面
        binding.btnAccountCenter.click {
            accountMainDialog.launch()
        }

        // 点击朋友按钮出现好友管理界面
        binding.btnFriend.click {
            friendListDialog.launch()
        }

        // 点击加好按钮出现发送好友分享弹窗
        binding.btnAddFriend.click {
            FriendShareDialog(requireContext()).launch()
        }

        // 点击快门按钮
        binding.buttonsCarma.btnShutter.click {
            previewController.shutter()
        }

        // 点击反转摄像头按钮
        binding.buttonsCarma.btnCameraSwitch.click {
            previewController.switchCamera()
        }

        // 点击壁纸按钮
        binding.buttonsCarma.btnWallpaper.click {
            val options = ActivityOptionsCompat.makeCustomAnimation(requireContext(), RR.anim.slide_in_from_bottom, RR.anim.slide_out_to_top)
            pickImageLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                options
            )
        }

        // Free users with no last selection only get the friend-button breathing animation. Pro
        // users skip that check, so they may send with an empty selection.
        binding.buttonsPreview.btnSend.click {
            // 免费版判断是否选择了好友或者是否超过了免费发送次数
            if (userService?.isPro() != true) {
                val lastSelectFriends = FriendSelectManager.instance.getLastSelectFriends()
                if (lastSelectFriends.isNullOrEmpty()) {
                    previewController.startFriendButtonBreathingAnimation()
                    return@click
                }
            }

            val isPro = userService?.isPro() == true
            val dayCount = AppSettings.getRealDaySendLockScreenCount()
            val noProLimit = LookLockConfigManager.instance.getNoProScreenLockLimit()

            // Same rule as updateSendButtonState. Past it, the user goes to the pro page after an
            // empty callback is registered under "im_pro_index".
            if (isPro || dayCount < noProLimit) {
                val friends = FriendSelectManager.instance.getAllFriends()
                // With no friends at all, the share dialog opens instead of sending.
                if(friends.isNullOrEmpty()){
                    // 点击加好友按钮出现发送好友分享弹窗
                    FriendShareDialog(requireContext()).launch()
                    return@click
                }

                // When the tip is set to be ignored, the stored allow flag decides local sync;
                // otherwise the dialog asks, and send runs only from its checked listener.
                if (AppSettings.isIgnoreSyncLockWallpaperToLocalTips) {
                    previewController.send(AppSettings.isAllowSyncLockWallpaperToLocal)

                }else {
                    SyncLocalTipsDialog(requireContext()).setOnCheckedListener { isAllow ->
                        previewController.send(isAllow)
                    }.launch()
                }
            } else {
                ResultCallbackRegistry.instance.register("im_pro_index") { _, _ -> }
                AppRouter.navigate("pro/index")
            }
        }

        // 点击取消按钮
        binding.buttonsPreview.btnCancel.click {
            previewController.cancel()
        }

        // 点击裁剪按钮进行裁剪
        binding.buttonsPreview.btnEdit.click {
            // On a successful crop, the cropped image opens in the editor in single-edit mode with
            // the source uri alongside. On failure, the crop flow restarts from the original uri.
            previewController.cropAsync(object : PreviewController.CropAsyncCallback {
                override fun onCropComplete(croppedUri: Uri, sourceUri: Uri) {
                    LightroomEditor.Builder(sourceUri, croppedUri, this@HomeFragment)
                        .setEditorMode(EditorMode.SINGLE_EDIT) // 设置为仅显示编辑界面
                        .build()
                        .also {
                            if (editImageLauncher?.launch(it) == null) {
                                previewController.startCrop(croppedUri)
                            }
                        }
                }
                override fun onCropFailed(originalUri: Uri) {
                    previewController.startCrop(originalUri)
                }
            })
        }

        binding.cameraPermissionsTips.btnRequestPermissions.click {
            previewController.requestPermission()
        }

        binding.ctlHistory.click {
            // Does nothing when the host activity does not implement OnPageChangeImpl.
            onPageChange?.changePage(1)
        }

        binding.btnSelectFriend.click {
            // The listener ignores the friends it receives and rebuilds the area from
            // FriendSelectManager's stored selection.
            FriendSelectDialog(requireContext()).setOnSureClickListener { friends ->
                buildLastFriendArea()
            }.launch()
        }
    }

    /**
     * Registered while the fragment is constructed, as registerForActivityResult requires. Only
     * RESULT_OK with a "result_image_save_path" extra feeds the saved file back into the crop
     * flow; any other result is ignored.
     */
    private val editImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val imagePath = result.data?.getStringExtra("result_image_save_path")
            imagePath?.let {
               previewController.startCrop(File(it).toUri())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded, including UCrop's. The first call also builds the lazy
        // dialog, which needs an attached context.
        accountMainDialog.onActivityResult(requestCode, resultCode, data)
    }

    fun onBackPressed(): Boolean {
        // Returns the controller's answer unchanged, so the back-handling decision lies entirely
        // with PreviewController.
        return previewController.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the send icon each time the fragment returns, then lets the controller resume
        // with the view lifecycle owner.
        updateSendButtonState()
        previewController.onResume(viewLifecycleOwner)
    }

    override fun onStop() {
        super.onStop()
        // Stops the controller after the base onStop, pairing with the onResume call above.
        previewController.onStop()
    }
}
