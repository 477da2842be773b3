/*
 * Drives the account screens end to end under Robolectric against the in-process TestServer, with
 * a new signed-in user for every test. Each test opens an activity through open and clicks views
 * by id through tap. Both drain the main looper, so click handlers and the work they post have run
 * before the assertions. Tests check local state (AccountManager, AppSettings) and the server's
 * record, read through serverUser with the session token. Outcomes that need a server round trip
 * are polled with waitUntil instead of being asserted straight after the tap.
 */
package com.dorravio.looklock.account

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.dorravio.looklock.account.viewmodel.AccountViewModel
import com.dorravio.looklock.common.utils.XhsLauncher
import com.dorravio.looklock.common.utils.infos.AppInfos
import com.dorravio.looklock.login.manager.AccountManager
import com.dorravio.looklock.permission.guide.PermissionGuideActivity
import com.dorravio.looklock.permission.guide.PermissionGuideManager
import com.dorravio.looklock.permission.guide.R as GuideR
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.testing.TestServer
import com.dorravio.looklock.testing.signInApp
import com.dorravio.looklock.testing.waitUntil
import java.io.File
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Issue 6: account center, profile editing, About, sign out / delete account, permission guide. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun setUp() {
        TestServer.start()
        // The nanoTime suffix gives every test a distinct email, so accounts from earlier tests
        // never collide. The !! fails setUp at once if sign-in returned no token.
        token = signInApp("acc-${System.nanoTime()}@t.io").token!!
    }

    /**
     * Runs every task queued on the paused main looper, including ones posted by the code that
     * just ran.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume. idle then runs what those steps
     * posted.
     */
    private fun <T : Activity> open(c: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(c, intent).setup().also { idle() }

    /**
     * The lookup starts from the decor view so that views added to the window outside the content
     * view are found too. A missing id fails the test here through !!.
     */
    private fun tap(activity: Activity, id: Int) {
        activity.window.decorView.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun serverUser() = TestServer.call("GET", "/api/v1/user/info", token = token)

    /**
     * Pops the next started intent from the shadow application, so each call consumes one. It
     * returns null when nothing was started.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun accountCenterShowsUserCopiesCodeAndTogglesSetting() {
        val user = AccountManager.instance.userInfo()!!
        val a = open(AccountMainActivity::class.java).get()
        assertEquals(user.nickname, a.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals(user.shareCode, a.findViewById<TextView>(R.id.tv_share_code).text.toString())

        // Tapping the share code is expected to copy it, and the first clip item must equal the
        // user's code exactly.
        tap(a, R.id.tv_share_code)
        val clip = (app.getSystemService(ClipboardManager::class.java)).primaryClip!!
        assertEquals(user.shareCode, clip.getItemAt(0).text.toString())

        // Comparing with the value read before the tap keeps the test independent of the setting's
        // starting state.
        val before = AppSettings.isSaveLastUsedCameraDirection
        tap(a, R.id.btn_camera_direction)
        assertEquals(!before, AppSettings.isSaveLastUsedCameraDirection)
        assertEquals(!before, a.findViewById<SwitchCompat>(R.id.switch_camera_direction).isChecked)
    }

    @Test
    fun editNicknameRequiresTextThenUpdatesServer() {
        val a = open(AccountMainActivity::class.java).get()
        tap(a, R.id.layout_user_info)
        tap(a, R.id.layout_nickname)
        val field = a.window.decorView.findViewById<EditText>(R.id.et_content)!!
        // An empty nickname must be refused with a toast while the edit dialog stays open.
        field.setText("")
        tap(a, R.id.btn_positive)
        assertEquals(ResourceManager.getString(a, "account_nickname_input_required"), ShadowToast.getTextOfLatestToast())
        assertNotNull("dialog stays open", a.window.decorView.findViewById<View>(R.id.et_content))

        Thread.sleep(350) // the button ignores taps closer than 300 ms
        field.setText("Nick New")
        tap(a, R.id.btn_positive)
        // The server is checked first. The local copy is awaited separately, because it changes
        // only after the server has accepted the name.
        waitUntil { serverUser().getJSONObject("data").getString("nickname") == "Nick New" }
        waitUntil { AccountManager.instance.userInfo()!!.nickname == "Nick New" } // stored once the server took it
    }

    @Test
    fun nicknameTheServerRefusesIsNotStored() {
        val before = AccountManager.instance.userInfo()!!.nickname
        // Calling the view model directly skips the dialog's empty check, so the 31-character name
        // reaches the server, which is one over its limit of 30. The server's refusal text comes
        // back as the toast.
        ViewModelProvider(open(AccountMainActivity::class.java).get())[AccountViewModel::class.java].updateNickName("x".repeat(31))
        waitUntil { ShadowToast.getTextOfLatestToast() == "A nickname needs 1 to 30 characters" }
        assertEquals(before, AccountManager.instance.userInfo()!!.nickname)
    }

    @Test
    fun xhsWebsiteOpensFromApplicationContext() {
        assertTrue(XhsLauncher.openWebsite(app).isSuccess)
        // Opening from the application context must succeed, and the started intent's data must be
        // exactly WEB_URL.
        assertEquals(XhsLauncher.WEB_URL, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun avatarUploadsFileAndStoresItsUrl() {
        val a = open(AccountMainActivity::class.java).get()
        // Six known bytes let the served file be compared byte for byte with what was written.
        val bytes = byteArrayOf(1, 2, 3, 4, 5, 6)
        val file = File(app.cacheDir, "crop.jpg").apply { writeBytes(bytes) }
        ViewModelProvider(a)[AccountViewModel::class.java].updateAvatar(Uri.fromFile(file))

        waitUntil { serverUser().getJSONObject("data").optString("avatar").isNotEmpty() }
        val url = serverUser().getJSONObject("data").getString("avatar")
        // The URL must point at the test server, and reading it back proves the stored avatar URL
        // serves the uploaded bytes.
        assertTrue(url, url.startsWith(TestServer.baseUrl))
        assertArrayEquals(bytes, URL(url).readBytes())
        waitUntil { AccountManager.instance.userInfo()?.avatar == url }
    }

    @Test
    fun aboutShowsVersion() {
        val a = open(AboutUsActivity::class.java).get()
        assertFalse(AppInfos.versionName.isNullOrEmpty())
        assertEquals("V${AppInfos.versionName}", a.findViewById<TextView>(R.id.tv_version).text.toString())
    }

    @Test
    fun signOutClearsSessionAndOpensLogin() {
        val a = open(AccountMainActivity::class.java).get()
        // btn_positive is the confirm button of the dialog that the sign-out tap opens.
        tap(a, R.id.btn_sign_out)
        tap(a, R.id.btn_positive)
        assertFalse(AccountManager.instance.isLogin())
        assertEquals("com.dorravio.looklock.login.LoginActivity", nextStarted())
        // The old token is used after sign-out; status 0 shows the call still succeeds.
        assertEquals(0, serverUser().getInt("status")) // the server session is kept
    }

    @Test
    fun deleteAccountDeregistersOnServerAndOpensLogin() {
        val a = open(AccountMainActivity::class.java).get()
        tap(a, R.id.btn_logout)
        tap(a, R.id.btn_positive)
        // Both conditions are polled because account deletion waits on the server before the
        // session clears and the screen finishes.
        waitUntil { !AccountManager.instance.isLogin() && a.isFinishing }
        assertEquals("com.dorravio.looklock.login.LoginActivity", nextStarted())
        // The same token now gets status 10001, whereas it got 0 after a plain sign-out.
        assertEquals(10001, serverUser().getInt("status"))
    }

    @Test
    fun permissionGuideMarksEntryAndStoresConfirmedRow() {
        // Both flags are cleared first, so the later assertions show that this flow set them.
        AppSettings.isEnterPermissionGuide = false
        PermissionGuideManager.isFinishedAutoStart = false
        tap(open(AccountMainActivity::class.java).get(), R.id.btn_guide)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionGuideActivity::class.java.name, intent.component?.className)

        // Opening with the captured intent reproduces the launch that the account screen made.
        val c = open(PermissionGuideActivity::class.java, intent)
        assertTrue(AppSettings.isEnterPermissionGuide)
        tap(c.get(), GuideR.id.btn_auto_start) // opens the system's settings screen
        c.pause().stop().restart().start().resume(); idle() // back from there: asked whether it worked
        tap(c.get(), R.id.btn_positive)
        assertTrue(PermissionGuideManager.isFinishedAutoStart)
        // After confirmation, the auto-start row's button label changes to the common_go_check
        // string.
        assertEquals(ResourceManager.getString(app, "common_go_check"),
            c.get().findViewById<TextView>(GuideR.id.btn_auto_start).text.toString())
    }

    @Test
    fun notificationRowFollowsGrant() {
        // The shadow notification manager lets the test flip the grant without any settings
        // screen.
        val nm = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        nm.setNotificationsEnabled(false)
        val c = open(PermissionGuideActivity::class.java)
        val row = c.get().findViewById<View>(GuideR.id.btn_notification)
        // With notifications off, the row is enabled so it can be used to grant them.
        assertTrue(row.isEnabled)
        nm.setNotificationsEnabled(true)
        // Pausing and resuming makes the screen re-read the grant; once notifications are allowed,
        // the row is disabled.
        c.pause().resume(); idle()
        assertFalse(row.isEnabled)
    }
}
