/*
 * Checks live lock-screen sync end to end: a friend account made directly on the test server sends
 * a picture to the signed-in user B, and the app must set it as the lock wallpaper and report it
 * installed. Pictures reach the app either over the SSE stream run by ForegroundSseService or
 * through the catch-up poll in LockWallpaperSyncManager. The test checks both by polling the
 * shadow WallpaperManager and the server's latest-sync record. Other tests cover the watchdogs
 * that restart the stream, the gates SSEManager.connect checks before starting the service, the
 * push alias tied to login state and pass-through push parsing. Each test gets its own
 * WorkManager.
 */
package com.dorravio.looklock.sse

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.dorravio.looklock.login.manager.AccountManager
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.GlobalFlow
import com.dorravio.looklock.push.GetuiPushManager
import com.dorravio.looklock.push.delegate.GetuiPushDelegate
import com.dorravio.looklock.push.model.PushMessageModel
import com.dorravio.looklock.push.service.GetuiIntentService
import com.dorravio.looklock.sse.workmanager.DaemonThreadChecker
import com.dorravio.looklock.sse.workmanager.DaemonWorkManager
import com.dorravio.looklock.testing.TestServer
import com.dorravio.looklock.testing.signInApp
import com.dorravio.looklock.testing.waitUntil
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import java.awt.image.BufferedImage
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode

/**
 * Issue 8: live lock-screen sync over SSE, the catch-up poll, the watchdogs, the connect gates and
 * the push alias, against the server stand-in with a friend (A) sending to the signed-in user (B).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decoding the picture (ImageDecoder)
class LiveSyncTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Kept so tearDown can destroy the service; it stays null in tests that never build it.
     */
    private var service: ServiceController<ForegroundSseService>? = null

    @Before
    fun setUp() {
        TestServer.start()
        // A WorkManager of this test's app (WorkManager keeps one per JVM otherwise).
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, Configuration.Builder().build(),
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())))
    }

    @After
    fun tearDown() {
        // The stream is closed before the service is destroyed, and the WorkManager delegate is
        // removed last, so no stream or work outlives the test.
        LookLockSSE.instance.disconnect()
        service?.destroy()
        WorkManagerImpl.setDelegate(null)
    }

    private fun lockBitmap(which: Int = WallpaperManager.FLAG_LOCK): Bitmap? =
        shadowOf(WallpaperManager.getInstance(app)).getBitmap(which)

    private fun email(tag: String) = "$tag-${System.nanoTime()}@t.io"

    /** A (server side) befriends B, uploads a picture and sends it to B; returns its url. */
    private fun friendSends(bId: String, bToken: String): String {
        // A signs in on the server only; B then sends a friend request using A's share code and
        // B's token.
        val a = TestServer.login(email("a"))
        val aToken = a.getString("token")
        TestServer.call("POST", "/api/v1/friend/add_request",
            JSONObject().put("share_code", a.getJSONObject("user_info").getString("share_code")), bToken)
        // A accepts with its own token, passing B's id as request_id.
        TestServer.call("POST", "/api/v1/friend/handle_request", JSONObject().put("request_id", bId).put("action", 1), aToken)
        // A permanent upload token is fetched for A, and the picture is posted under a unique key
        // with the token URL-encoded.
        val upToken = TestServer.call("GET", "/api/v1/upload/token?permanent=true", token = aToken)
            .getJSONObject("data").getString("token")
        val c = URL("${TestServer.baseUrl}/upload?token=${URLEncoder.encode(upToken, "UTF-8")}&key=t/${System.nanoTime()}.png")
            .openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // ImageIO encodes an 8x8 PNG on the JVM side, since this request goes straight to the
        // server.
        c.outputStream.use { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        // The URL the upload returns is the img that is synced to B and later compared.
        val img = JSONObject(c.inputStream.bufferedReader().readText()).getString("url")
        val sent = TestServer.call("POST", "/api/v1/lockscreen/sync", JSONObject().put("img", img).put("extra", "")
            .put("is_again", false).put("to_friends", JSONArray().put(bId)), aToken)
        // The whole answer is the failure message, so a refused sync shows the server's reason.
        assertEquals(sent.toString(), 0, sent.getInt("status"))
        return img
    }

    /** The server's latest lock screen for B: installed once B reported it applied. */
    private fun latest(bToken: String) =
        TestServer.call("GET", "/api/v1/lockscreen/sync/latest", token = bToken).getJSONObject("data")

    private fun connectStartsService(): Boolean {
        // Pending main-thread work is run, and earlier service starts are cleared, so only a start
        // made by this connect counts.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).clearStartedServices()
        SSEManager.connect()
        return shadowOf(app).nextStartedService?.component?.className == ForegroundSseService::class.java.name
    }

    @Test
    fun friendsPictureArrivesOverStreamAndBecomesLockWallpaper() {
        // Privacy consent and notification permission are set first so that connect is not blocked
        // by its gates.
        AppSettings.isAgreedPrivacyPolicy = true
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val b = signInApp(email("b"))
        shadowOf(Looper.getMainLooper()).idle()
        // Drops service starts from sign-in, so the next started service is the one connect asked
        // for.
        shadowOf(app).clearStartedServices()

        SSEManager.connect()
        val started = shadowOf(app).nextStartedService
        assertEquals(ForegroundSseService::class.java.name, started?.component?.className)
        // Robolectric records the start without running the service, so it is built from the
        // recorded intent and given a start command to open the stream.
        service = Robolectric.buildService(ForegroundSseService::class.java, started).create().startCommand(0, 1)
        waitUntil { LookLockSSE.instance.isActive() }

        val img = friendSends(b.userInfo.userId!!, b.token)
        // Allows 20 s because the picture is downloaded, decoded and set before B reports it
        // installed.
        waitUntil(20_000) { lockBitmap() != null && latest(b.token).getBoolean("installed") }
        assertEquals(img, latest(b.token).getString("img"))
        // Only FLAG_LOCK is set: the home-screen wallpaper stays null.
        assertNull("home screen untouched", lockBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun catchUpPollAppliesMissedPictureOnceOnly() {
        val b = signInApp(email("b"))
        friendSends(b.userInfo.userId!!, b.token) // no stream open: the event is missed
        assertFalse(latest(b.token).getBoolean("installed"))

        LockWallpaperSyncManager.instance.getAndSetLockScreen()
        // The catch-up poll fetches the missed picture, sets it and reports it installed without
        // any stream.
        waitUntil(20_000) { lockBitmap() != null && latest(b.token).getBoolean("installed") }

        // Nothing unapplied left: the wallpaper is not set again.
        val applied = lockBitmap()
        LockWallpaperSyncManager.instance.getAndSetLockScreen()
        // Waits 1.5 s of wall clock time; assertSame then proves the shadow still holds the same
        // bitmap object, so nothing was set again.
        val end = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > end }
        assertSame(applied, lockBitmap())
    }

    @Test
    fun watchdogsRestartAbnormalStreamAndScheduleDaemon() = runBlocking {
        // No stream is open, so the in-process checker finds it abnormal and restarts the service.
        assertTrue(LookLockSSE.instance.isAbnormal())
        DaemonThreadChecker.stop()
        // The checker is stopped first, started anew with 100, and stopped again after the
        // restart, so it does not run on into later tests.
        DaemonThreadChecker.start(100)
        waitUntil { shadowOf(app).nextStartedService?.component?.className == ForegroundSseService::class.java.name }
        DaemonThreadChecker.stop()

        DaemonWorkManager.startDaemon()
        // Re-reads the work info on every call; single() also asserts that exactly one work
        // carries that name.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("sse_daemon_work").get().single() }
        assertFalse(work().state.isFinished)
        // The daemon repeats every 15 minutes.
        assertEquals(TimeUnit.MINUTES.toMillis(15), work().periodicityInfo?.repeatIntervalMillis)

        SSEManager.disconnect() // on logout: the daemon goes too
        // Cancellation is applied on the WorkManager executor, hence the wait.
        waitUntil { work().state == WorkInfo.State.CANCELLED }
    }

    @Test
    fun connectNeedsConsentLoginAndNotifications() {
        // The shadow notification manager lets the test switch areNotificationsEnabled() directly.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        AppSettings.isAgreedPrivacyPolicy = true
        assertFalse("signed out", connectStartsService())

        AppSettings.isAgreedPrivacyPolicy = false
        signInApp(email("g"))
        // Each step opens one more gate, so every failure is caused by the single gate still
        // closed.
        assertFalse("no consent", connectStartsService())

        AppSettings.isAgreedPrivacyPolicy = true
        // The app reads areNotificationsEnabled(), which Robolectric keeps apart from the permission.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications.setNotificationsEnabled(false)
        assertFalse("no notification permission", connectStartsService())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications.setNotificationsEnabled(true)
        assertTrue("all gates open", connectStartsService())
    }

    @Test
    fun loginBindsPushAliasAndLogoutUnbindsIt() {
        // The login-state flow is process-wide: a sign-in of an earlier test is still its last value.
        GlobalFlow.STATE_LOGIN_STATE.tryEmit(false)
        // Idling lets collectors see false before the sign-in emits true, so the change to signed
        // in is observed.
        shadowOf(Looper.getMainLooper()).idle()
        val userId = signInApp(email("p")).userInfo.userId
        assertNotNull(userId)
        // Alias binding follows the login state asynchronously, so the test polls until it equals
        // the user id.
        waitUntil { PushManager.getInstance().alias == userId }

        // Deleting the account signs out, which must clear the alias.
        AccountManager.instance.deleteAccount { }
        waitUntil { PushManager.getInstance().alias == null }
    }

    @Test
    fun passThroughPushReachesDelegateWithItsFields() {
        var got: PushMessageModel? = null
        // Only onReceiveMessageData captures anything; the other callbacks are left empty.
        GetuiPushManager.init(object : GetuiPushDelegate {
            override fun onReceiveClientId(context: Context?, clientId: String) {}
            override fun onClickNotificationMessage(context: Context?, messageModel: PushMessageModel) {}
            override fun onReceiveMessageData(context: Context?, messageModel: PushMessageModel) { got = messageModel }
            override fun onClickNotificationMessageByFactory(activity: Activity, messageModel: PushMessageModel) {}
        })
        val payload = """{"title":"New picture","message":"From a friend","action":"history"}"""
        // The JSON payload is passed as bytes along with the task and message ids, the way the
        // push SDK delivers it.
        GetuiIntentService().onReceiveMessageData(app, GTTransmitMessage("task1", "msg1", payload.toByteArray()))
        // The model carries the task id and message id followed by title, message and action from
        // the payload.
        assertEquals(PushMessageModel("task1", "msg1", "New picture", "From a friend", "history"), got)
    }
}
