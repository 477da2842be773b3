/*
 * Drives the Pro upgrade screen by loading products, redeeming codes and starting WeChat or Alipay
 * payments through ProApiService. Each request follows the same pattern: a coroutine in
 * viewModelScope switches to Dispatchers.IO and turns the response or any thrown exception into an
 * ApiResult. It then handles Success or Error back on the launching context. Results reach the UI
 * through proProductList for the catalogue and upgradeSuccess for a finished upgrade, and failures
 * surface as toasts.
 */
package com.dorravio.looklock.pro.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorravio.looklock.common.base.BaseViewModel
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.dialog.hideLoading
import com.dorravio.looklock.common.dialog.showLoading
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.network.ApiResult
import com.dorravio.looklock.pro.apiservice.ProApiService
import com.dorravio.looklock.pro.model.CreateOrderRequest
import com.dorravio.looklock.pro.model.ProProductResponse
import com.dorravio.looklock.pro.model.RedeemCodeRequest
import com.dorravio.looklock.pro.utils.AliPayHelper
import com.dorravio.looklock.pro.utils.WeChatPayHelper
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.ResourceManager
import com.therouter.TheRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

@HiltViewModel
class ProViewModel @Inject constructor(
    private val apiService: ProApiService
) : BaseViewModel() {

    /**
     * Holds the last fetched product list. It is set to null when a fetch fails, so observers must
     * handle a null value.
     */
    val proProductList: MutableLiveData<List<ProProductResponse>> = MutableLiveData()

    /**
     * Looked up through TheRouter and may be null, so every call on it is a safe call and the
     * refresh is skipped when no implementation is available.
     */
    val userService = TheRouter.get(IUserService::class.java)

    /**
     * Tells observers which path, Redeem or Purchase, completed an upgrade. It is posted only
     * after the server or a payment helper reports success.
     */
    val upgradeSuccess: MutableLiveData<ProUpgradeSuccessType> = MutableLiveData()

    /**
     * Unlike the other requests, this one shows no loading dialog.
     */
    fun getProProduct() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val resp = apiService.getProProduct()
                    ApiResult.fromResponse(resp)
                } catch (e: HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    // localizedMessage can be null, in which case the Error branch falls back to
                    // the error_unknown string resource.
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }

            when (result) {
                is ApiResult.Success -> {
                    // postValue may be called from any thread and delivers on the main thread. If
                    // posts come quickly one after another, observers may only see the last one.
                    proProductList.postValue(result.data)
                }

                is ApiResult.Error -> {
                    toast(result.message ?: ResourceManager.getString(appContext, "error_unknown"))

                    proProductList.postValue(null)
                }
            }
        }
    }

    fun redeemCode(redeemCode: String) {
        // The dialog is shown before the coroutine starts. hideLoading runs before the result is
        // inspected, so the dialog is dismissed whatever the outcome.
        showLoading()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val resp = apiService.redeemCode(RedeemCodeRequest(redeemCode))
                    ApiResult.fromResponse(resp)
                } catch (e: HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }
            hideLoading()
            when (result) {
                is ApiResult.Success -> {
                    // The user data is refreshed before the success is posted. When userService is
                    // null, only the post happens.
                    userService?.refresh()
                    upgradeSuccess.postValue(ProUpgradeSuccessType.Redeem)
                }

                is ApiResult.Error -> {
                    toast(
                        result.message
                            ?: ResourceManager.getString(appContext, "error_unknown")
                    )
                }
            }

        }
    }

    // 支付
    fun startPay(activity: Activity, payType: Int, productId: String) {
        // payType 0 selects WeChat and 1 selects Alipay. Any other value does nothing, with no
        // loading dialog and no message.
        when (payType) {
            0 -> {
                createWeChatOrder(activity, productId)
            }

            1 -> {
                createAlipayOrder(activity, productId)
            }
        }
    }


    // 创建支付宝订单
    private fun createAlipayOrder(activity: Activity, productId: String) {
        showLoading()
        // The lazy delegate waits to build the helper until pay is first reached. So no
        // AliPayHelper is created when the order request fails or returns no data.
        val alipayPayHelper by lazy {
            AliPayHelper(activity)
        }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val resp = apiService.createAlipayOrder(CreateOrderRequest(productId))
                    ApiResult.fromResponse(resp)
                } catch (e: HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }
            // Called before branching, so the dialog is dismissed on success, on error and on the
            // null-data early return alike.
            hideLoading()
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data
                    // A Success can carry no body. This is reported as an order-creation failure,
                    // and the coroutine ends without calling the payment helper.
                    if (data == null) {
                        toast(ResourceManager.getString(appContext, "pro_order_create_failed"))
                        return@launch
                    }
                    // Only the server-built orderStr is passed to the helper. The success callback
                    // mirrors redeemCode by refreshing the user and posting Purchase.
                    alipayPayHelper.pay(data.orderStr, onSuccess = {
                        userService?.refresh()
                        upgradeSuccess.postValue(ProUpgradeSuccessType.Purchase)
                    }, onFailed = {
                        toast(it) // the helper's reason, e.g. a network error
                    })
                }

                is ApiResult.Error -> {
                    toast(
                        result.message
                            ?: ResourceManager.getString(appContext, "error_unknown")
                    )
                }
            }
        }

    }


    // 创建微信订单
    private fun createWeChatOrder(activity: Activity, productId: String) {
        showLoading()
        // Built lazily like the Alipay helper and bound to the Activity given to startPay.
        val weChatPayHelper by lazy {
            WeChatPayHelper(activity)
        }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val resp = apiService.createWeChatOrder(CreateOrderRequest(productId))
                    ApiResult.fromResponse(resp)
                } catch (e: HttpException) {
                    ApiResult.Error(e.code(), e.message(), e)
                } catch (e: IOException) {
                    ApiResult.Error(message = "网络异常", throwable = e)
                } catch (e: Exception) {
                    ApiResult.Error(message = e.localizedMessage, throwable = e)
                }
            }
            hideLoading()
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data
                    if (data == null) {
                        toast(ResourceManager.getString(appContext, "pro_order_create_failed"))
                        return@launch
                    }
                    // Unlike the Alipay path, the whole order response is passed to the helper
                    // rather than a single string field.
                    weChatPayHelper.pay(data, onSuccess = {
                        userService?.refresh()
                        upgradeSuccess.postValue(ProUpgradeSuccessType.Purchase)

                    }, onFailed = {
                        toast(it) // the helper's reason (e.g. WeChat not installed)
                    })
                }

                is ApiResult.Error -> {
                    toast(
                        result.message
                            ?: ResourceManager.getString(appContext, "error_unknown")
                    )
                }
            }
        }
    }


}
