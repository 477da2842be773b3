/*
 * Runs an Alipay payment for a signed order string and maps the SDK's status code to one of the
 * caller's four callbacks. The SDK call runs on the IO dispatcher, then control switches to Main
 * so callbacks and toasts run on the UI thread; a thrown exception ends in onFailed on Main.
 */
package com.dorravio.looklock.pro.utils

import android.app.Activity
import android.util.Log
import com.dorravio.looklock.common.utils.toast
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付宝支付工具类
 */
class AliPayHelper(private val activity: Activity) {
    companion object {
        private const val TAG = "AliPayHelper"
    }
    
    /**
     * 支付宝支付
     */
    suspend fun pay(
        orderInfo: String,
        onSuccess: () -> Unit = {},
        onFailed: (String) -> Unit = {},
        onProcessing: () -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        try {
            withContext(Dispatchers.IO) {
                // 调用支付宝支付
                val payTask = PayTask(activity)
                // payV2 blocks until the payment flow finishes, so it must stay inside the IO
                // context; true asks the SDK to show its loading indicator.
                val result = payTask.payV2(orderInfo, true)
                val payResult = PayResult(result)
                
                val resultStatus = payResult.resultStatus
                
                // For example, "9000" calls only onSuccess, while an unlisted code such as "5000"
                // falls to else and reaches onFailed with the code in its message.
                withContext(Dispatchers.Main) {
                    when (resultStatus) {
                        "9000" -> {
                            // 支付成功
                            onSuccess()
                        }
                        "8000" -> {
                            // 支付处理中
                            "支付结果确认中，请稍后查看订单状态".toast()
                            onProcessing()
                        }
                        "4000" -> {
                            // 支付失败
                            Log.e(TAG, "订单支付失败")
                            onFailed("支付失败")
                        }
                        "6001" -> {
                            // 用户中途取消
                            onCancel()
                        }
                        "6002" -> {
                            // 网络连接出错
                            Log.e(TAG, "网络连接出错")
                            onFailed("网络连接失败，请检查网络设置")
                        }
                        else -> {
                            // 其他错误
                            Log.e(TAG, "支付异常: $resultStatus")
                            onFailed("支付异常，错误码：$resultStatus")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "支付宝支付异常", e)
            // Exceptions from the SDK call and from the callbacks both land here; a null message
            // falls back to a fixed text.
            withContext(Dispatchers.Main) {
                onFailed(e.message ?: "支付异常")
            }
        }
    }
}
