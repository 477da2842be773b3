/*
 * Exercises the Pro purchase page, its payment paths and redeem codes under Robolectric against
 * the local test server, checking the server's admin state as well as the UI. setUp starts the
 * server, clears the activity stack and signs in a fresh user, keeping its token for direct server
 * calls. open waits until the price list has rows, and tap waits out the click debounce and then
 * idles the main looper. Payment outcomes are set by the test: WeChat through
 * WeChatPayHelper.handlePayResult, and Alipay through PayTask.setTestResultStatus. Both are reset
 * in a finally block.
 */
package com.dorravio.looklock.pro

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.ActivityStackManager
import com.alipay.sdk.app.PayTask
import com.dorravio.looklock.lockscreen.apiservice.LockScreenApiService
import com.dorravio.looklock.lockscreen.model.request.SyncLockScreenRequestPrams
import com.dorravio.looklock.login.manager.AccountManager
import com.dorravio.looklock.network.RetrofitEntryPoint
import com.dorravio.looklock.pro.adapter.ProPriceAdapter
import com.dorravio.looklock.pro.utils.WeChatPayHelper
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.testing.TestServer
import com.dorravio.looklock.testing.signInApp
import com.dorravio.looklock.testing.waitUntil
import com.therouter.TheRouter
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 7: Pro page (also opened by the server's 10008), unpaid and test-paid payments, redeem codes. */
@RunWith(RobolectricTestRunner::class)
class ProTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp before every test; used for the server calls made on this user's behalf.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        TestServer.start()
        ActivityStackManager.activityStack.clear() // a fresh app: no screens left from earlier tests
        // The !! fails setUp at once if sign-in returned no token.
        token = signInApp("pro-${System.nanoTime()}@t.io").token!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): ProIndexActivity = Robolectric.buildActivity(ProIndexActivity::class.java).setup().get()
        .also { a -> waitUntil { a.findViewById<RecyclerView>(R.id.rv_price_options).adapter!!.itemCount > 0 } }

    private fun tap(a: ProIndexActivity, id: Int) {
        Thread.sleep(350) // the click debounce
        // Searching the decor view also finds buttons inside dialogs added to the window; !! fails
        // fast on a missing id.
        a.window.decorView.findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given one exactly,
     * or null.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * The text is resolved through ResourceManager, so the check follows whatever string the app
     * itself shows.
     */
    private fun shows(a: ProIndexActivity, name: String) = findText(a.window.decorView, ResourceManager.getString(a, name)) != null

    /**
     * The admin state lists orders of every user, so only those of the signed-in user are kept.
     */
    private fun orders() = TestServer.call("GET", "/admin/state").getJSONObject("data").getJSONArray("orders")
        .let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        .filter { it.getString("user_id") == AccountManager.instance.userInfo()!!.userId }

    /**
     * Reads is_pro from the server's own user record, independent of the app's local copy.
     */
    private fun serverPro() = TestServer.call("GET", "/api/v1/user/info", token = token).getJSONObject("data").getBoolean("is_pro")

    private val users get() = TheRouter.get(IUserService::class.java)!!

    @Test
    fun refusedApiCallOpensProPageListingProductsFirstSelected() {
        // The call goes through the app's Retrofit from the Hilt entry point, so the 10008 answer
        // reaches the app's handling, which the test expects to open the Pro page.
        val api = EntryPointAccessors.fromApplication(app, RetrofitEntryPoint::class.java).retrofit()
            .create(LockScreenApiService::class.java)
        // to_friends null asks to send to all friends.
        val answer = runBlocking { api.syncLockScreen(SyncLockScreenRequestPrams(img = "x.png", to_friends = null)) }
        assertEquals(10008, answer.status) // a free user may not send to all friends
        // The Pro page is started asynchronously after the answer, hence the wait.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ProIndexActivity::class.java.name, intent.component!!.className)

        val a = Robolectric.buildActivity(ProIndexActivity::class.java, intent).setup().get()
        val products = TestServer.call("GET", "/api/member/v1/pro_item").getJSONArray("data")
        val rv = a.findViewById<RecyclerView>(R.id.rv_price_options)
        // Waits until every product has a laid-out row before comparing rows to products by index.
        waitUntil { rv.childCount == products.length() }
        for (i in 0 until products.length()) {
            val row = rv.getChildAt(i)
            assertEquals(products.getJSONObject(i).getString("name"),
                row.findViewById<TextView>(R.id.tv_option_title).text.toString())
            // Only the first row starts selected.
            assertEquals(i == 0, row.isSelected)
        }
        var picked = -1
        (rv.adapter as ProPriceAdapter).onItemSelectedListener = { _, position -> picked = position }
        rv.getChildAt(1).performClick()
        assertEquals(1, picked)
        tap(a, R.id.iv_close)
        assertTrue(a.isFinishing)
    }

    @Test
    fun payCreatesOrdersThatStayUnpaid() {
        val a = open()
        tap(a, R.id.btn_confirm) // WeChat, the default
        // An order is created on the server before the pay client is invoked, with channel wx.
        waitUntil { orders().size == 1 }
        assertEquals("wx", orders()[0].getString("channel"))
        // The order exists, but the WeChat path ends with this exact toast text, so no payment
        // follows.
        waitUntil { ShadowToast.getTextOfLatestToast() == "未安装微信，请先安装微信客户端" }

        a.findViewById<View>(R.id.rb_alipay).performClick()
        tap(a, R.id.btn_confirm) // the stand-in answers cancelled
        waitUntil { orders().size == 2 }
        assertEquals("alipay", orders()[1].getString("channel"))
        // Gives any late callback from the Alipay path time to run before checking that nothing
        // became paid.
        Thread.sleep(500)
        idle()
        assertTrue(orders().none { it.getBoolean("paid") })
        assertFalse(serverPro())
        assertFalse(users.isPro)
        assertFalse(shows(a, "pro_purchase_success_title"))
    }

    @Test
    fun onlyTestsPaidAnswerRunsSuccessPath() {
        // The finally block resets the static test result and callback, so later tests never get a
        // paid answer.
        try {
            // WeChat: its answer comes back through WXPayEntryActivity → handlePayResult
            var a = open()
            tap(a, R.id.btn_confirm)
            waitUntil { orders().size == 1 }
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            // The nickname is changed on the server first, so a user refresh after payment shows
            // up as the new nickname locally.
            setServerNickname("Paid WeChat")
            // Feeds the result that WeChat would return through WXPayEntryActivity; with code 0
            // the success path runs, as the waits below show.
            WeChatPayHelper.handlePayResult(0, "")
            waitUntil { shows(a, "pro_purchase_success_title") }
            waitUntil { AccountManager.instance.userInfo()!!.nickname == "Paid WeChat" } // the user refreshed

            // Alipay: the stand-in answers paid only when the test says so
            PayTask.setTestResultStatus("9000")
            a = open()
            a.findViewById<View>(R.id.rb_alipay).performClick()
            setServerNickname("Paid Alipay")
            tap(a, R.id.btn_confirm)
            waitUntil { shows(a, "pro_purchase_success_title") }
            waitUntil { AccountManager.instance.userInfo()!!.nickname == "Paid Alipay" }
            assertFalse(serverPro()) // nothing on the server was paid
        } finally {
            PayTask.setTestResultStatus(null)
            WeChatPayHelper.clearCallback()
        }
    }

    /**
     * Uses this test's token, so it is the signed-in user's nickname that changes.
     */
    private fun setServerNickname(name: String) =
        TestServer.call("POST", "/api/v1/user/update/userinfo", JSONObject().put("nickname", name), token)

    @Test
    fun redeemRefusesEmptyAndUnknownCodesAndAcceptsAddedOne() {
        val a = open()
        // Opens the redeem dialog; its input is found in the decor view because the dialog lives
        // in the window.
        tap(a, R.id.tv_redemption_code)
        val input = a.window.decorView.findViewById<EditText>(R.id.et_content)!!
        tap(a, R.id.btn_positive)
        // The empty code is refused locally, so the toast is already there without waiting.
        assertEquals(ResourceManager.getString(a, "pro_redeem_code_empty_error"), ShadowToast.getTextOfLatestToast())

        input.setText("NO-SUCH-CODE")
        tap(a, R.id.btn_positive)
        // An unknown code goes to the server, and its message is shown as the toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "This redeem code is not valid" }
        assertFalse(serverPro())

        val code = "CODE-${System.nanoTime()}"
        // A unique code worth 30 days is added through the admin route, so only this run can
        // redeem it.
        TestServer.call("POST", "/admin/redeem_code", JSONObject().put("code", code).put("days", 30))
        input.setText(code)
        tap(a, R.id.btn_positive)
        waitUntil { shows(a, "pro_redeem_success_title") }
        // The local Pro flag updates after the success dialog, and the server record confirms it.
        waitUntil { users.isPro }
        assertTrue(serverPro())
    }
}
