/*
 * Drives the sign-in screens and the user service under Robolectric against a local test server,
 * checking both what the UI shows and what the server records. Every test starts the server and
 * signs out in setUp, so no account state from an earlier test carries over. Screens are built
 * with Robolectric and clicked through their bindings. The main looper is then idled, or waitUntil
 * polls, so that posted work and network replies land before the assertions run. Started
 * activities are read from the shadow application's queue: nextStarted pops the next entry, while
 * peekNextStartedActivity only looks at it.
 */
package com.dorravio.looklock.login

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.core.view.descendants
import app.router.AppRouter
import com.dorravio.looklock.common.dialog.LoadingDialog
import com.dorravio.looklock.common.utils.infos.DeviceInfos
import com.dorravio.looklock.login.dialog.TermsTipsDialog
import com.dorravio.looklock.login.manager.AccountManager
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.testing.TestServer
import com.dorravio.looklock.testing.signInApp
import com.dorravio.looklock.testing.waitUntil
import com.dorravio.looklock.web.WebActivity
import com.therouter.TheRouter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign-in jobs: login chooser, email login, forgot password, platform sign-in, session, expiry, web page. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Getters rather than stored values, so each access reads the application, the account
     * singleton and the routed service as they are at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val account get() = AccountManager.instance
    /**
     * The !! turns a missing IUserService registration into an immediate NullPointerException.
     */
    private val users: IUserService get() = TheRouter.get(IUserService::class.java)!!
    private val main = "com.dorravio.looklock.lockscreen.LookLockMainActivity"

    @Before
    fun setUp() {
        TestServer.start()
        // Starting signed out is what the assertFalse(isLogin()) checks in the tests below rely
        // on.
        account.signOut()
    }

    /**
     * nanoTime gives each call a distinct address, so no test reuses an account registered by
     * another.
     */
    private fun uniqueEmail() = "a-${System.nanoTime()}@t.io"
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Pops the entry, so a second call returns the activity started after it; null when nothing
     * was started.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className
    private fun chooser() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** The email screen moved on to its password step. */
    private fun passwordStep(email: String): LoginEmailActivity {
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        activity.binding.etEmail.setText(email)
        activity.binding.btnContinue.performClick()
        // Idling runs the step change that the Continue click posts to the main looper.
        idle()
        return activity
    }

    /** Types the password and taps Continue (after the 300 ms tap filter of the shared button). */
    private fun submit(activity: LoginEmailActivity, password: String) {
        activity.binding.etPassword.setText(password)
        // 350 ms clears the 300 ms window with a 50 ms margin, so this click is not dropped as a
        // repeat of the earlier Continue tap.
        Thread.sleep(350)
        activity.binding.btnContinue.performClick()
        idle()
    }

    @Test
    fun chooserGatesPlatformOnTermsAndRoutesEmail() {
        val activity = chooser()
        activity.binding.btnQq.performClick()
        idle()
        val decor = activity.window.decorView as ViewGroup
        // The terms dialog is added as the last child of the decor view, so only the topmost child
        // is checked; the platform button must not sign in while terms are unticked.
        assertTrue(decor.getChildAt(decor.childCount - 1) is TermsTipsDialog)
        assertFalse(account.isLogin())

        // The email route is not gated on the terms box: the email screen starts at once.
        activity.binding.btnEmail.performClick()
        assertEquals(LoginEmailActivity::class.java.name, nextStarted())
    }

    @Test
    fun emailLoginChecksInputAndTermsThenSignsIn() {
        val email = uniqueEmail()
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        val b = activity.binding
        // Continue follows the email text: disabled for a malformed address, enabled for a valid
        // one.
        b.etEmail.setText("not-an-email")
        assertFalse(b.btnContinue.isEnabled)
        b.etEmail.setText(email)
        assertTrue(b.btnContinue.isEnabled)
        b.btnContinue.performClick()
        idle()

        // A seven-character password keeps Continue disabled, while the eleven-character one
        // enables it.
        b.etPassword.setText("short12")
        assertFalse(b.btnContinue.isEnabled)
        b.etPassword.setText("password123")
        assertTrue(b.btnContinue.isEnabled)
        submit(activity, "password123")
        // Unticked terms: the dialog, no login until its positive ticks the box
        assertFalse(account.isLogin())
        // The terms dialog's positive button is found through the decor view because the dialog
        // lives in the window, not in the binding.
        activity.window.decorView.findViewById<View>(R.id.btn_positive).performClick()
        // Sign-in finishes asynchronously after the server replies, so the test waits for the main
        // screen to be started.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }

        assertTrue(b.cbAgree.isChecked)
        assertTrue(account.isLogin())
        assertEquals(email, account.userInfo()?.email)
        assertEquals(main, nextStarted())
    }

    @Test
    fun loadingShownTwiceBeforeScreenIsDrawnClosesWithOneDismiss() {
        // LoadingDialog is used through static calls, so one left over from an earlier test is
        // dismissed first.
        LoadingDialog.dismiss()
        // create() only: the screen is never started or resumed, so it has not been drawn when the
        // dialog is shown.
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java).create().get()
        val decor = activity.window.decorView as ViewGroup
        LoadingDialog.show(activity)
        LoadingDialog.show(activity)
        // The second show must not add another overlay; one dismiss then removes the only one.
        assertEquals(1, decor.children.count { it is LoadingDialog })
        LoadingDialog.dismiss()
        assertEquals(0, decor.children.count { it is LoadingDialog })
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStays() {
        val email = uniqueEmail()
        // Makes the account exist with password123, then asks the server directly for its
        // wrong-password message, so the toast is compared to the server's own text.
        TestServer.login(email, "password123")
        val expected = TestServer.call("POST", "/api/v1/user/login", JSONObject().put("auth_email", email)
            .put("passwd", "wrongpass1").put("country_code", "US")).getString("message")
        val activity = passwordStep(email)
        // Ticking terms up front keeps the terms dialog out of the way.
        activity.binding.cbAgree.isChecked = true
        submit(activity, "wrongpass1")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(expected, ShadowToast.getTextOfLatestToast())
        assertFalse(account.isLogin())
        assertNull(nextStarted())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun forgotPasswordAsksServerForResetCode() {
        val email = uniqueEmail()
        // The account must exist on the server for a reset request to be recorded.
        TestServer.login(email)
        val activity = passwordStep(email)
        activity.binding.tvForgetPassword.performClick()
        idle()
        // Confirms the reset dialog that the forgot-password link opened.
        activity.window.decorView.findViewById<View>(R.id.btn_positive).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(ResourceManager.getString(app, "login_reset_password_success"), ShadowToast.getTextOfLatestToast())
        // The admin state holds reset requests from all tests, so the test only checks that one of
        // them carries this email.
        val resets = TestServer.call("GET", "/admin/state").getJSONObject("data").getJSONArray("reset_requests")
        assertTrue((0 until resets.length()).any { resets.getJSONObject(it).getString("email") == email })
    }

    @Test
    fun wechatSignInWithTermsTickedSavesSession() {
        val activity = chooser()
        // Terms are already ticked, so no dialog appears and sign-in goes straight through.
        activity.binding.cbAgree.isChecked = true
        activity.binding.btnWechat.performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }

        assertTrue(account.isLogin())
        assertEquals(main, nextStarted())
        // Status 0 shows the saved token is one the server accepts.
        assertEquals(0, TestServer.call("GET", "/api/v1/user/info", token = account.token()).getInt("status"))
    }

    @Test
    fun checkLoginRunsBlockOnlyWhenSignedIn() {
        chooser()
        var runs = 0
        // While signed out, the block is skipped and the login screen is started instead.
        users.checkLogin { runs++ }
        assertEquals(0, runs)
        assertEquals(LoginActivity::class.java.name, nextStarted())

        signInApp(uniqueEmail())
        // Once signed in, the block runs exactly once and nothing is started.
        users.checkLogin { runs++ }
        assertEquals(1, runs)
        assertNull(nextStarted())
    }

    @Test
    fun signOutClearsOnlyTheAppAndLogoutDeletesTheAccount() {
        val first = signInApp(uniqueEmail()).token
        users.signOut()
        assertFalse(users.isLogin())
        assertNull(users.token)
        // signOut only clears local state: the old token still gets status 0 from the server.
        assertEquals(0, TestServer.call("GET", "/api/v1/user/info", token = first).getInt("status"))

        val token = signInApp(uniqueEmail()).token
        var result: Boolean? = null
        // deleteAccount reports through a callback after the server call, hence the wait on
        // result.
        users.deleteAccount { result = it }
        waitUntil { result != null }
        assertEquals(true, result)
        assertFalse(users.isLogin())
        // The deleted account's token now gets status 10001 instead of 0.
        assertEquals(10001, TestServer.call("GET", "/api/v1/user/info", token = token).getInt("status"))
    }

    @Test
    fun expiredSessionSignsOutAndOpensLogin() {
        chooser()
        val token = signInApp(uniqueEmail()).token
        // Deregistering on the server alone leaves the app believing it is signed in until refresh
        // asks the server.
        TestServer.call("GET", "/api/v1/user/deregister", token = token)
        // refresh finds the token refused, then shows the expiry toast, signs out and opens the
        // login screen.
        users.refresh()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(ResourceManager.getString(app, "toast_sign_in_expired"), ShadowToast.getTextOfLatestToast())
        assertFalse(account.isLogin())
        assertEquals(LoginActivity::class.java.name, nextStarted())
    }

    @Test
    fun webPageShowsTitleAndLoadsUrlWithClientAndLang() {
        chooser()
        AppRouter.openWeb(Urls.TERMS_OF_SERVICE, "Terms")
        // openWeb only starts the activity; the popped intent is used to build WebActivity with
        // its extras.
        val intent = shadowOf(app).nextStartedActivity
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

        assertEquals("Terms", web.binding.tvActionBarTitle.text.toString())
        // The binding's webView is a container, so the actual WebView is searched among its
        // descendants.
        val webView = web.binding.webView.descendants.filterIsInstance<WebView>().first()
        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        // The query is stripped to compare the base URL, then client and lang are checked as query
        // parameters.
        assertEquals(Urls.TERMS_OF_SERVICE, loaded.buildUpon().clearQuery().build().toString())
        assertEquals(DeviceInfos.client, loaded.getQueryParameter("client"))
        assertEquals(DeviceInfos.language, loaded.getQueryParameter("lang"))
    }
}
