/*
 * Popup in which the user types a friend share code and sends a friend request. Confirm checks
 * that the field is not empty, shows loading, then runs the add call in an IO coroutine. On
 * success the popup dismisses on the main thread. On failure it shows a toast and stays open.
 * Cancel only dismisses.
 */
package com.dorravio.looklock.friends.dialog

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.dorravio.looklock.common.dialog.hideLoading
import com.dorravio.looklock.common.dialog.showLoading
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.common.utils.value
import com.dorravio.looklock.friends.R
import com.dorravio.looklock.friends.apiservice.friendApiService
import com.dorravio.looklock.friends.databinding.DialogInputFriendCodeBinding
import com.dorravio.looklock.friends.model.request.FriendAddRequestPrams
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.network.safeApiCall
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
internal class FriendInputRequestDialog(context: Context) : Hilt_FriendInputRequestDialog(context) {
    /**
     * Bound lazily from popupImplView, so the first access happens in onCreate, once the popup
     * view exists.
     */
    private val binding: DialogInputFriendCodeBinding by lazy { DialogInputFriendCodeBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_input_friend_code
    }

    /**
     * Shows this instance through an XPopup builder made from the dialog's own context.
     */
    fun launch() {
        XPopup.Builder(context).asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()

        binding.btnPositive.click {
            // Null or empty input only shows a prompt toast and sends no request. Whitespace-only
            // input passes this check.
            if (binding.etContent.value().isNullOrEmpty()){
                ResourceManager.getString(context, "friend_code_input_required").toast()
            }else{
                requestAddFriend(binding.etContent.value())
            }
        }

        binding.btnNegative.click {
            dismiss()
        }
    }

    private fun requestAddFriend(shareCode:String?) {

        showLoading()
        // Loading is shown before the coroutine starts. It is hidden once the call returns,
        // whatever the outcome.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                friendApiService().addFriend(FriendAddRequestPrams(shareCode))
            }

            hideLoading()

            // For errors with no message, the fallback text is looked up by the key
            // "error_unknown".
            when (result) {
                is ApiResult.Success -> {
                    // The coroutine runs on IO, so dismiss() switches to the main dispatcher.
                    withContext(Dispatchers.Main) {
                        dismiss()
                    }

                }
                is ApiResult.Error -> {
                    (result.message ?: ResourceManager.getString(context, "error_unknown")).toast()
                }
            }
        }
    }
}
