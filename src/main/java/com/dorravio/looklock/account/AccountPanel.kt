package com.dorravio.looklock.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.router.AppRouter
import com.dorravio.looklock.account.viewmodel.AccountViewModel
import com.dorravio.looklock.common.dialog.CommonTipsDialog
import com.dorravio.looklock.common.utils.QQGroupUtils
import com.dorravio.looklock.common.utils.copyToClipboard
import com.dorravio.looklock.common.utils.loadImage
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.login.manager.AccountManager
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import com.therouter.TheRouter
import com.yalantis.ucrop.UCrop
import kotlin.reflect.KMutableProperty0

/**
 * What the account sheet (AccountMainDialog) and the account screen (AccountMainActivity) share:
 * the user card, the setting switches and the row actions.
 */
internal object AccountPanel {

    private val userService: IUserService?
        get() = TheRouter.get(IUserService::class.java)

    private fun str(context: Context, name: String, vararg args: Any?) =
        ResourceManager.getString(context, name, *args)

    fun showUser(avatar: ImageView, nickname: TextView, shareCode: TextView) {
        val user = userService
        nickname.text = user?.userName
        shareCode.text = user?.shareCode
        avatar.loadImage {
            data = user?.avatar
            placeholder = com.dorravio.looklock.resource.R.drawable.ic_defaul_avatar
            error = com.dorravio.looklock.resource.R.drawable.ic_defaul_avatar
        }
    }

    /** Pro: the end date; otherwise the upgrade label. */
    fun showPro(endTime: TextView) {
        val info = AccountManager.instance.userInfo()
        endTime.text = if (info?.isPro == true) {
            str(endTime.context, "account_pro_end_time", info.proExpireTime.orEmpty())
        } else {
            str(endTime.context, "pro_upgrade_title")
        }
    }

    /** The switch shows the stored setting and writes it back; a tap on its row toggles it. */
    fun bindSwitch(row: View, switch: SwitchCompat, setting: KMutableProperty0<Boolean>) {
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = setting.get()
        switch.setOnCheckedChangeListener { _, checked -> setting.set(checked) }
        row.setOnClickListener { switch.toggle() }
    }

    fun bindSettings(
        syncRow: View, syncSwitch: SwitchCompat, vibratorRow: View, vibratorSwitch: SwitchCompat,
        cameraRow: View, cameraSwitch: SwitchCompat, mainScreenSwitch: SwitchCompat,
    ) {
        bindSwitch(syncRow, syncSwitch, AppSettings::isAllowSyncLockWallpaperToLocal)
        bindSwitch(vibratorRow, vibratorSwitch, AppSettings::isVibratorWhenLockWallpaperSyncSuccess)
        bindSwitch(cameraRow, cameraSwitch, AppSettings::isSaveLastUsedCameraDirection)
        // No setting behind "also set my home screen" exists in the app: its row is hidden.
        (mainScreenSwitch.parent as? View)?.visibility = View.GONE
    }

    fun copyShareCode(context: Context) {
        val code = userService?.shareCode
        if (!code.isNullOrEmpty() && context.copyToClipboard("app_name", code)) {
            toast(str(context, "account_uid_copyed"))
        }
    }

    /** Intl builds open the feedback page, others the QQ group helper. */
    fun openFeedback(activity: Activity?) {
        if (AppSettings.isIntl || activity == null) {
            AppRouter.openWeb(Urls.FEEDBACK, activity?.let { str(it, "account_feedback") })
        } else {
            QQGroupUtils.joinQQGroup(activity)
        }
    }

    /** 退出登录: after a confirm, clears the local session and opens the login screen. */
    fun confirmSignOut(context: Context, done: () -> Unit) {
        CommonTipsDialog.builder(context)
            .setTitle(str(context, "account_logout"))
            .setContent(str(context, "account_logout_confirm"))
            .setPositiveButton(str(context, "account_logout")) {
                userService?.signOut()
                done()
                AppRouter.login(true)
            }
            .show()
    }

    /** 注销账号: after a warning, deletes the account on the server, then opens the login screen. */
    fun confirmDeleteAccount(context: Context, done: () -> Unit) {
        CommonTipsDialog.builder(context)
            .setTitle(str(context, "account_delete_account"))
            .setContent(str(context, "account_delete_warning") + "\n" + str(context, "account_delete_important_tip"))
            .setPositiveButton(str(context, "account_delete_account")) {
                // On failure deleteAccount keeps the session and toasts the server's message.
                userService?.deleteAccount { ok ->
                    if (ok) {
                        done()
                        AppRouter.login(true)
                    }
                }
            }
            .show()
    }

    fun cropOptions() = UCrop.Options().apply {
        setCircleDimmedLayer(true)
        setToolbarTitle("")
        setHideBottomControls(true)
    }

    /** The avatar crop result: its output goes to the upload; a crop error is told. */
    fun onCropResult(context: Context, viewModel: AccountViewModel?, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != UCrop.REQUEST_CROP) return
        if (resultCode == Activity.RESULT_OK) {
            data?.let { UCrop.getOutput(it) }?.let { viewModel?.updateAvatar(it) }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            toast(str(context, "toast_image_crop_failed"))
        }
    }
}
