/*
 * Shows a guide for the permissions and system settings the app needs to keep running:
 * notifications, the battery optimization exemption, background lock, background operation and
 * auto-start. Notification and battery items are read back from the system, but the other three
 * can't be checked, so their done state is kept as flags in PermissionGuideManager. Before leaving
 * for one of those manual steps, a button stores the step in currentPosition. On each resume,
 * refreshState restyles every button and, if that step is still unfinished, asks the user whether
 * they completed it. The confirmation sets the flag and resets currentPosition. Tip text and some
 * navigation depend on the lowercased device manufacturer.
 */
package com.dorravio.looklock.permission.guide

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import app.router.AppRouter
import com.dorravio.looklock.common.dialog.CommonTipsDialog
import com.dorravio.looklock.common.utils.AutoStartUtil
import com.dorravio.looklock.common.utils.BatteryOptimizationUtils
import com.dorravio.looklock.common.utils.QQGroupUtils
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.clickNormal
import com.dorravio.looklock.common.utils.getNotificationPermission
import com.dorravio.looklock.common.utils.gone
import com.dorravio.looklock.common.utils.infos.DeviceInfos
import com.dorravio.looklock.common.utils.isGrantedNotificationPermission
import com.dorravio.looklock.permission.guide.databinding.ActivityPermissionGuideBinding
import com.dorravio.looklock.provider.AppEventBus
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import dagger.hilt.android.AndroidEntryPoint
import com.dorravio.looklock.tracker.EventTracker

/**
 * 权限引导
 */
@AndroidEntryPoint
class PermissionGuideActivity : Hilt_PermissionGuideActivity<ActivityPermissionGuideBinding>() {

    /**
     * Pending manual step to confirm on the next resume: 1 is background lock, 2 background
     * operation, 3 auto-start, and -1 means nothing is pending; refreshState reads it and its
     * dialog buttons reset it.
     */
    private var currentPosition = -1

    override fun initView() {
        super.initView()

        EventTracker.trackEvent("im_permission_guide")

        // Persists that the guide has been opened, set on every creation before any setting is
        // changed.
        AppSettings.isEnterPermissionGuide = true
        binding.tvBackgroundOperationTips.text = getBackgroundOperationTips()
        binding.tvBackgroundLockedTips.text = getBackgroundLockedTips()
        binding.tvAutoStartTips.text = getAutoStartTips()

        // Lowercased so "HUAWEI" or "Honor" also match; on these two manufacturers the auto-start
        // row is hidden.
        val manufacturer = DeviceInfos.manufacturer.lowercase()
        if (manufacturer == "huawei" || manufacturer =="honor") {
            binding.flAutoStart.gone()
        }
    }

    override fun onResume() {
        super.onResume()

        // Resume is where the user lands after a system permission dialog or settings page, so
        // this rereads the permission states and may show the confirmation dialog for the step
        // just left.
        refreshState()
        // 通知权限已授予时发送完成事件
        if (isGrantedNotificationPermission()){
            // Posted on every resume while the permission is held, so a subscriber can receive
            // true more than once.
            AppEventBus.notificationPermissionFinished.post(true)
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // 请求通知权限
        binding.btnNotification.click {
            getNotificationPermission()
            // Directly checkable items clear any pending manual step so returning from their
            // system dialog does not trigger a confirmation.
            currentPosition = -1
        }

        // 电池优化
        binding.btnBatteryOptimization.click {
            BatteryOptimizationUtils.requestIgnoreBatteryOptimizations(this)
            currentPosition = -1
        }

        // 后台锁定
        binding.btnBackgroundLocked.clickNormal {
            // Background lock has no settings page to open, so only the per-manufacturer
            // instructions are shown; setting position 1 makes the next resume ask whether the
            // lock was done.
            CommonTipsDialog.builder(this)
                .setTitle(ResourceManager.getString(this,"dialog_background_lock_title"))
                .setContent(getBackgroundLockedTips())
                .showNegativeButton(false)
                .setPositiveButton(ResourceManager.getString(this, "permission_button_know"))
                .show()
            currentPosition = 1
        }

        // 后台操作
        binding.btnBackgroundOperation.clickNormal {
            // Position 2 makes the next resume ask whether background operation was allowed.
            navigateToSettingBackgroundOperation()
            currentPosition = 2
        }

        // 自启动
        binding.btnAutoStart.clickNormal {
            // Position 3 makes the next resume ask whether auto-start was enabled.
            AutoStartUtil.navigateToAutoStartSetting(this)
            currentPosition = 3
        }

    }

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityPermissionGuideBinding {
        return ActivityPermissionGuideBinding.inflate(layoutInflater)
    }

    /**
     * Rebuilds every button from current state, then shows at most one confirmation dialog for the
     * step in currentPosition.
     */
    private fun refreshState() {

        // 电池优化
        if (BatteryOptimizationUtils.isIgnoringBatteryOptimizations(this)) {
            binding.btnBatteryOptimization.isEnabled = false
            binding.btnBatteryOptimization.text = ResourceManager.getString(this, "permission_button_completed_status")
            EventTracker.trackEventOnce("event_permission_success"){
                put("permission", "battery_optimization")
            }
        } else {
            binding.btnBatteryOptimization.isEnabled = true
            binding.btnBatteryOptimization.text =
                ResourceManager.getString(this,"common_quick_settings")
        }

        // 通知权限
        if (isGrantedNotificationPermission()) {
            binding.btnNotification.isEnabled = false
            binding.btnNotification.text = ResourceManager.getString(this, "permission_button_completed_status")
            EventTracker.trackEventOnce("event_permission_success"){
                put("permission", "notification")
            }
        } else {
            binding.btnNotification.isEnabled = true
            binding.btnNotification.text =
                ResourceManager.getString(this,"common_quick_settings")
        }
        // 后台锁定
        binding.btnBackgroundLocked.text = if (PermissionGuideManager.isFinishedBackgroundLocked
        ) {
                ResourceManager.getString(this,"common_go_check")
        } else {
            ResourceManager.getString(this,"common_go_settings")
        }
        binding.btnBackgroundLocked.alpha = if (PermissionGuideManager.isFinishedBackgroundLocked
        ) {
            0.8f
        } else {
            1f
        }
        // 后台操作
        binding.btnBackgroundOperation.text =
            if (PermissionGuideManager.isFinishedBackgroundOperation) {
                ResourceManager.getString(this,"common_go_check")
            } else {
                ResourceManager.getString(this,"common_go_settings")
            }
        binding.btnBackgroundOperation.alpha =
            if (PermissionGuideManager.isFinishedBackgroundOperation) {
                0.8f
            } else {
                1f
            }
        // 自启动
        binding.btnAutoStart.text =
            if (PermissionGuideManager.isFinishedAutoStart) {
                ResourceManager.getString(this,"common_go_check")
            } else {
                ResourceManager.getString(this,"common_go_settings")
            }
        binding.btnAutoStart.alpha =
            if (PermissionGuideManager.isFinishedAutoStart) {
                0.8f
            } else {
                1f
            }

        // Example: after tapping background operation, currentPosition is 2; if
        // isFinishedBackgroundOperation is false the background operation confirm text becomes the
        // title, otherwise the title is empty. Any other position yields an empty title.
        val title: String = if (currentPosition == 1) {
            if (!PermissionGuideManager.isFinishedBackgroundLocked) {
                ResourceManager.getString(this,"permission_background_lock_confirm")
            } else {
                ""
            }
        } else if (currentPosition == 2) {
            if (!PermissionGuideManager.isFinishedBackgroundOperation) {
                ResourceManager.getString(this,"permission_background_operation_confirm")
            } else {
                ""
            }
        } else if (currentPosition == 3) {

            if (!PermissionGuideManager.isFinishedAutoStart) {
                ResourceManager.getString(this,"permission_auto_start_confirm")
            } else {
                ""
            }
        } else {
            ""
        }
        // An empty title means nothing needs confirming, so no dialog is shown and currentPosition
        // is left as it was.
        if (title.isNotEmpty()) {
            CommonTipsDialog.builder(this)
                .setTitle(title)
                .setPositiveButton(ResourceManager.getString(this,"permission_button_completed")) {
                    // 标记当前设置项已完成
                    when (currentPosition) {
                        1 -> PermissionGuideManager.isFinishedBackgroundLocked = true
                        2 -> PermissionGuideManager.isFinishedBackgroundOperation = true
                        3 -> PermissionGuideManager.isFinishedAutoStart = true
                    }
                    // All three labels are recomputed, not just the confirmed one, and each
                    // finished step also sends its success event from here.
                    binding.btnBackgroundLocked.text = if (PermissionGuideManager
                            .isFinishedBackgroundLocked
                    ) {
                        EventTracker.trackEventOnce("event_permission_success"){
                            put("permission", "background_locked")
                        }
                        ResourceManager.getString(this,"common_go_check")
                    } else {
                        ResourceManager.getString(this,"common_go_settings")
                    }
                    binding.btnBackgroundOperation.text = if (PermissionGuideManager
                            .isFinishedBackgroundOperation
                    ) {
                        EventTracker.trackEventOnce("event_permission_success"){
                            put("permission", "background_operation")
                        }

                        ResourceManager.getString(this,"common_go_check")
                    } else {
                        ResourceManager.getString(this,"common_go_settings")
                    }
                    binding.btnAutoStart.text = if (PermissionGuideManager
                            .isFinishedAutoStart
                    ) {
                        EventTracker.trackEventOnce("event_permission_success"){
                            put("permission", "auto_start")
                        }
                        ResourceManager.getString(this,"common_go_check")
                    } else {
                        ResourceManager.getString(this,"common_go_settings")
                    }

                    // Cleared so the next resume does not ask the same question again.
                    currentPosition = -1
                }
                .setNegativeButton(ResourceManager.getString(this, "permission_button_no")) {
                    // Declining leaves the step's flag unset and clears the pending position, so
                    // the button keeps its go-to-settings label.
                    currentPosition = -1
                }
                .setAlternativeButton(ResourceManager.getString(this, "permission_button_help")) {
                    // International builds open the feedback URL; other builds open the QQ group
                    // instead. Both clear the pending position.
                    if (AppSettings.isIntl){
                        AppRouter.openUrl(Urls.FEEDBACK)
                    }else{
                        QQGroupUtils.joinQQGroup(this)
                    }
                    currentPosition = -1
                }
                .show()
        }
    }

    /**
     * 获取自启动提示
     * 根据不同设备厂商显示不同的开启自启动的指引
     */
    private fun getAutoStartTips(): String {
        // Matching is on the lowercased manufacturer. Honor shares Huawei's guide, Redmi shares
        // Xiaomi's, Realme and OnePlus share OPPO's, iQOO shares vivo's, and any other maker gets
        // the default guide.
        return when (DeviceInfos.manufacturer.lowercase()) {
            "huawei" -> {
                ResourceManager.getString(this, "permission_huawei_autostart_guide")
            }

            "xiaomi",
            "redmi" -> {
                ResourceManager.getString(this, "permission_xiaomi_autostart_guide")
            }

            "oppo",
            "realme",
            "oneplus" -> {
                ResourceManager.getString(this, "permission_oppo_autostart_guide")
            }

            "vivo",
            "iqoo" -> {
                ResourceManager.getString(this, "permission_vivo_autostart_guide")
            }

            "honor" -> {
                ResourceManager.getString(this, "permission_huawei_autostart_guide")
            }

            else -> {
                ResourceManager.getString(this, "permission_default_autostart_guide")
            }
        }
    }

    /**
     * 获取后台锁定提示
     */
    private fun getBackgroundLockedTips(): String {
        // Only Xiaomi/Redmi and Samsung have specific background lock instructions; every other
        // manufacturer falls to the default text.
        return when (DeviceInfos.manufacturer.lowercase()) {
            "xiaomi", "redmi" -> {
                ResourceManager.getString(this, "permission_xiaomi_background_lock_guide")
            }

            "samsung" -> {
                ResourceManager.getString(this, "permission_samsung_background_lock_guide")
            }

            else -> {
                ResourceManager.getString(this, "permission_default_background_lock_guide")
            }
        }
    }


    /**
     * 获取后台操作提示
     */
    private fun getBackgroundOperationTips(): String {
        // Background operation instructions come from the battery guide string keys, grouped by
        // manufacturer like the auto-start tips with a Samsung case added; Honor reuses the Huawei
        // text.
        return when (DeviceInfos.manufacturer.lowercase()) {
            "huawei" -> {
                ResourceManager.getString(this, "permission_huawei_battery_guide")
            }

            "xiaomi",
            "redmi" -> {
                ResourceManager.getString(this, "permission_xiaomi_battery_guide")

            }

            "oppo",
            "realme",
            "oneplus" -> {
                ResourceManager.getString(this, "permission_oppo_battery_guide")
            }

            "vivo",
            "iqoo" -> {
                ResourceManager.getString(this, "permission_vivo_battery_guide")
            }

            "honor" -> {
                ResourceManager.getString(this, "permission_huawei_battery_guide")
            }

            "samsung" -> {
                ResourceManager.getString(this, "permission_samsung_battery_guide")
            }

            else -> {
                ResourceManager.getString(this, "permission_default_battery_guide")
            }
        }
    }

    /**
     * 设置后台操作
     * 华为、荣耀跳转到系统设置界面，其他跳转到应用程序详细资料界面
     */
    private fun navigateToSettingBackgroundOperation() {
        // The Boolean returned by navigateToSystemSettings is not checked, so if the settings
        // screen can't open nothing else happens here.
        val manufacturer = DeviceInfos.manufacturer.lowercase()
        if (manufacturer == "huawei" || manufacturer == "honor") {
            navigateToSystemSettings(this)
        } else {
            // 先展示图文指引，弹窗按钮再跳转到应用程序详细资料界面
            BackgroundOperationDialog(this).launch()
        }
    }

    /**
     * Returns true once the activity start call returns. Any exception, such as no activity
     * handling the action, is caught and gives false. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start it.
     */
    private fun navigateToSystemSettings(context: Context): Boolean {
        return try {
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun navigateToAppInfoSettings(context: Context): Boolean {
        return try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI built from this app's package name makes the details screen open for
            // this app rather than a list.
            intent.data = Uri.fromParts("package", context.packageName, null)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
