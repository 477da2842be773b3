/*
 * A bottom popup that guides the user to allow background operation. It puts a device-dependent
 * guide layout into a content container, and its button opens the app's system details settings
 * page. launch() shows the popup through XPopup. onCreate then binds the inflated popup view,
 * swaps in the guide and wires the button.
 */
package com.dorravio.looklock.permission.guide

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater

import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.infos.DeviceInfos
import com.dorravio.looklock.permission.guide.databinding.DialogBackgroundOperactionBinding
import com.dorravio.looklock.provider.AppSettings
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class BackgroundOperationDialog(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_background_operaction
    }

    override fun onCreate() {
        super.onCreate()
        val brand = DeviceInfos.manufacturer.lowercase()
        // Other manufacturers fall back to the OPPO guide layout
        val layoutId = when (brand) {
            "oppo" -> R.layout.view_background_operaction_oppo
            else -> R.layout.view_background_operaction_oppo
        }
        // Clearing first leaves llContent holding only the guide view inflated here.
        binding.llContent.removeAllViews()
        binding.llContent.addView(
            LayoutInflater.from(context).inflate(layoutId, null)
        )

        binding.btnSetting.click {
            navigateToAppInfoSettings(context)
            // The popup closes whether or not the settings screen could be opened.
            dismiss()
        }
    }

    /**
     * Binding needs popupImplView to exist, so its first use must come in or after onCreate.
     */
    private val binding: DialogBackgroundOperactionBinding by lazy {
        DialogBackgroundOperactionBinding.bind(popupImplView)
    }



    /**
     * Returns false instead of throwing when no activity can be started. NEW_TASK is set because
     * the context may not be an Activity.
     */
    private fun navigateToAppInfoSettings(context: Context): Boolean {
        return try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun launch() {
        // Dragging is off, so the sheet can't be swiped away.
        XPopup.Builder(context).enableDrag(false).asCustom(this).show()
    }

    override fun getMaxHeight(): Int {
        return DeviceInfos.popupFullHeight(AppSettings.isIntl)
    }

    /**
     * Matches getMaxHeight, so the popup always takes the full height computed from the isIntl
     * setting.
     */
    override fun getPopupHeight(): Int {
        return DeviceInfos.popupFullHeight(AppSettings.isIntl)
    }
}
