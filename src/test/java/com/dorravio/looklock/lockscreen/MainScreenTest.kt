/*
 * Tests the main lockscreen screen under Robolectric with native graphics, so real PNG files
 * decode. Users and friendships are made directly on TestServer. launchMain signs one user in and
 * keeps the controller so closeMain can destroy it after each test. mainWithFriend also loads
 * config and friends and selects a recipient as the friend list would. pick answers the wallpaper
 * picker with a generated red PNG. started drains the launched activities, so each call sees only
 * new launches. Most steps advance the paused looper with idle, and anything that waits on the
 * server is polled with waitUntil.
 */
package com.dorravio.looklock.lockscreen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorravio.imageeditor.R as ER
import com.dorravio.imageeditor.ui.ImageEditorActivity
import com.dorravio.imageeditor.ui.widget.ColorRadio
import com.dorravio.looklock.common.utils.toFile
import com.dorravio.looklock.friends.manager.FriendSelectManager
import com.dorravio.looklock.friends.manager.FriendsManager
import com.dorravio.looklock.lockscreen.history.HistoryFragment
import com.dorravio.looklock.lockscreen.home.HomeFragment
import com.dorravio.looklock.lockscreen.imagepreview.ImagePreviewActivity
import com.dorravio.looklock.network.manager.LookLockConfigManager
import com.dorravio.looklock.network.manager.instance
import com.dorravio.looklock.provider.AppEventBus
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.testing.TestServer
import com.dorravio.looklock.testing.signInApp
import com.dorravio.looklock.testing.waitUntil
import java.io.File
import java.net.URL
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Issue 4: main screen, pick, send, daily limit, history, preview, edit (real PNGs, so native graphics). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * optString returns an empty string instead of throwing when user_id or nickname is absent.
     */
    private class U(val email: String, val data: JSONObject) {
        val token: String get() = data.getString("token")
        val id: String get() = data.getJSONObject("user_info").optString("user_id")
        val name: String get() = data.getJSONObject("user_info").optString("nickname")
    }

    /**
     * Null when a test never opened the main screen, so closeMain then does nothing.
     */
    private var mainController: ActivityController<LookLockMainActivity>? = null

    @Before
    fun server() = TestServer.start()

    /** Ends the main screen, so its delayed start tasks (lifecycleScope) don't run, signed out, in the next test. */
    @After
    fun closeMain() {
        mainController?.pause()?.stop()?.destroy()
    }

    /**
     * Advances the paused looper's clock by ms and runs the tasks that fall due. With the default
     * 0, it runs only tasks that are already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun user(): U = "u-${System.nanoTime()}@t.io".let { U(it, TestServer.login(it)) }

    /**
     * a sends the request and b accepts it with action 1, so a and b are friends and a is the
     * sender in later tests.
     */
    private fun friends(): Pair<U, U> {
        val a = user()
        val b = user()
        val code = b.data.getJSONObject("user_info").getString("share_code")
        TestServer.call("POST", "/api/v1/friend/add_request", JSONObject().put("share_code", code), a.token)
        TestServer.call("POST", "/api/v1/friend/handle_request", JSONObject().put("request_id", a.id).put("action", 1), b.token)
        return a to b
    }

    /**
     * Sends one lockscreen from one user to another through the server, bypassing the app, and
     * returns the status. Sends 1 to 3 of a day return 0, and the fourth returns 10008, as
     * dailyLimitOpensPro shows.
     */
    private fun serverSend(from: U, to: U): Int = TestServer.call("POST", "/api/v1/lockscreen/sync",
        JSONObject().put("img", "${TestServer.baseUrl}/files/none.png").put("to_friends", JSONArray().put(to.id)),
        from.token).getInt("status")

    /**
     * Reads the first page of up to 20 history entries for u.
     */
    private fun history(u: U): JSONArray = TestServer.call("GET", "/api/v1/lockscreen/history?page=1&page_size=20",
        token = u.token).getJSONObject("data").getJSONArray("lock_screen_history")

    /**
     * Signing in before the activity is built means the screen starts signed in.
     */
    private fun launchMain(email: String): LookLockMainActivity {
        signInApp(email)
        mainController = Robolectric.buildActivity(LookLockMainActivity::class.java,
            Intent(app, LookLockMainActivity::class.java)).setup()
        val main = mainController!!.get()
        idle()
        return main
    }

    /**
     * "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment of item 0, so "f1" is
     * the history page.
     */
    private fun home(main: LookLockMainActivity) = main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment

    /** Signed in as A with B chosen as the recipient (as the friend list's send button does). */
    private fun mainWithFriend(a: U): LookLockMainActivity {
        LookLockConfigManager.instance.fetchConfig {} // as the launcher does
        val main = launchMain(a.email)
        // The wait covers both the friend cache and the config limit of 3, since the send tests
        // rely on a friend existing and on that limit.
        waitUntil { FriendsManager.instance.getFriends().isNotEmpty() && LookLockConfigManager.instance.getNoProScreenLockLimit() == 3 }
        // These two calls reproduce what the friend list's send button does: store the recipient,
        // then post the event.
        FriendSelectManager.instance.setLastSelectFriends(listOf(FriendsManager.instance.getFriends().first()))
        AppEventBus.sendToFriend.post(true)
        idle()
        return main
    }

    /** btnWallpaper → picker request, answered with a PNG made here. */
    private fun pick(main: LookLockMainActivity): Uri {
        // The nanoTime suffix keeps repeated picks from overwriting one file.
        val file = File(app.cacheDir, "pick-${System.nanoTime()}.png")
        file.outputStream().use {
            // A 90 by 160 red bitmap compressed at full quality gives a real, decodable PNG.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        home(main).binding.buttonsCarma.btnWallpaper.performClick()
        // Takes the picker request the button made and answers it with the file's Uri, as if the
        // user had chosen it.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        return Uri.fromFile(file)
    }

    /**
     * Pops started intents until none remain, so a bare call clears earlier launches before an
     * action.
     */
    private fun started(): List<String> =
        generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun mainScreenPagesAndBack() {
        val main = launchMain(user().email)
        home(main).binding.ctlHistory.performClick()
        idle(1000)
        // Tapping history must move the pager to page 1, which holds the HistoryFragment.
        assertEquals(1, main.binding.viewPager.currentItem)
        assertTrue(main.supportFragmentManager.findFragmentByTag("f1") is HistoryFragment)

        main.onBackPressedDispatcher.onBackPressed() // history → home, then home → leaves
        idle(1000)
        assertEquals(0, main.binding.viewPager.currentItem)
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun shutterWithoutCameraSaysSo() {
        val main = launchMain(user().email)
        home(main).binding.buttonsCarma.btnShutter.performClick()
        idle()
        assertEquals(ResourceManager.getString(app, "error_camera_failed"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickedPictureShowsInCropViewAndBackCancels() {
        val main = launchMain(user().email)
        val uri = pick(main)
        val crop = home(main).binding.cameraContainer.ucropView
        assertEquals(View.VISIBLE, crop.visibility)
        assertEquals(uri, crop.cropImageView.imageInputUri)
        assertTrue(crop.cropImageView.drawable != null)
        // a picked Uri that can't be read gives no file, not an empty copy
        assertNull(Uri.parse("content://${app.packageName}.fileprovider/cache/none.png").toFile())

        main.onBackPressedDispatcher.onBackPressed() // the preview is left first, the screen stays
        assertEquals(View.GONE, crop.visibility)
        assertFalse(main.isFinishing)
    }

    @Test
    fun sendReachesFriendHistoryAndCountsTheDay() {
        val (a, b) = friends()
        val main = mainWithFriend(a)
        pick(main)
        home(main).binding.buttonsPreview.btnSend.performClick()
        idle()
        // first send: asked whether to set it here too; the answer is kept
        main.window.decorView.findViewById<View>(R.id.btn_negative).performClick()
        // The 20-second limit leaves time for the upload and the sync to finish before B's history
        // and the day's count are checked.
        waitUntil(20_000) { history(b).length() == 1 && AppSettings.getRealDaySendLockScreenCount() == 1 }
        // Declining the prompt stores that it should not be asked again.
        assertTrue(AppSettings.isIgnoreSyncLockWallpaperToLocalTips)
        val got = history(b).getJSONObject(0)
        assertEquals(2, got.getInt("type"))
        assertEquals(a.id, got.optString("sender_id"))
        assertTrue(URL(got.getString("img")).readBytes().isNotEmpty()) // the upload is served back
    }

    @Test
    fun dailyLimitOpensPro() {
        val (a, b) = friends()
        // The server's daily limit is reached before the app has counted anything, so the app's
        // count is still 0.
        repeat(3) { assertEquals(0, serverSend(a, b)) }
        assertEquals(10008, serverSend(a, b))
        val main = mainWithFriend(a)
        AppSettings.isIgnoreSyncLockWallpaperToLocalTips = true
        pick(main)
        // Clears earlier launches so that only the send's launches are checked.
        started()
        val send = home(main).binding.buttonsPreview.btnSend
        // the app's count says 0 (e.g. another phone): the server's 10008 opens Pro, nothing counted
        send.performClick()
        // Pro must open from the server's refusal alone, and the app's count stays at 0.
        waitUntil(20_000) { "com.dorravio.looklock.pro.ProIndexActivity" in started() }
        assertEquals(0, AppSettings.getRealDaySendLockScreenCount())

        // at the app's own limit the send gate opens Pro without sending
        repeat(3) { AppSettings.addUseSendLockScreenCount() }
        // Waiting out the debounce and for the button to re-enable makes sure the second click is
        // handled.
        Thread.sleep(350) // the click debounce
        waitUntil { send.isEnabled }
        send.performClick()
        idle()
        assertEquals(View.GONE, home(main).binding.sendingMarquee.visibility) // no send began
        waitUntil { "com.dorravio.looklock.pro.ProIndexActivity" in started() }
    }

    @Test
    fun historyListsReceivedItemAndTapMarksItRead() {
        val (a, b) = friends()
        serverSend(a, b)
        val main = launchMain(b.email)
        waitUntil { home(main).binding.viewRedDot.visibility == View.VISIBLE } // show_red
        home(main).binding.ctlHistory.performClick()
        idle(1000)
        val rv = (main.supportFragmentManager.findFragmentByTag("f1") as HistoryFragment).binding.rvHistory
        // idle(100) inside the condition lets the RecyclerView lay out between polls.
        waitUntil { idle(100); rv.findViewHolderForAdapterPosition(0) != null }
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's user label is "by " followed by the sender's nickname, and the new marker is
        // shown for an unread item.
        assertEquals("by ${a.name}", row.findViewById<TextView>(R.id.tv_user).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_new).visibility)

        // Clears earlier launches, so the preview launch below is the one that is found.
        started()
        row.performClick()
        // Tapping marks the item read on the server; the red dot then hides, and the preview
        // opens.
        waitUntil { !history(b).getJSONObject(0).getBoolean("show_red") }
        waitUntil { home(main).binding.viewRedDot.visibility == View.GONE }
        assertTrue(ImagePreviewActivity::class.java.name in started())
    }

    @Test
    fun previewShowsTheChosenItem() {
        val (a, b) = friends()
        serverSend(a, b)
        serverSend(a, b)
        // extra_list carries the history as JSON text, and extra_index 1 selects the second of the
        // two sends.
        val intent = Intent(app, ImagePreviewActivity::class.java)
            .putExtra("extra_list", history(b).toString()).putExtra("extra_index", 1)
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
        idle()
        assertEquals(2, preview.binding.viewPager.adapter!!.itemCount)
        assertEquals(1, preview.binding.viewPager.currentItem)
        assertEquals(a.name, preview.binding.tvUserName.text.toString())

        val empty = Robolectric.buildActivity(ImagePreviewActivity::class.java,
            Intent(app, ImagePreviewActivity::class.java).putExtra("extra_list", "[]")).setup().get()
        // An empty list gives nothing to show, so the preview finishes at once.
        assertTrue(empty.isFinishing)
    }

    @Test
    fun editorReturnsSavedPictureToCropView() {
        val main = launchMain(user().email)
        pick(main)
        home(main).binding.buttonsPreview.btnEdit.performClick()
        // The editor is started asynchronously, so the test waits for the request to appear.
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ImageEditorActivity::class.java.name, request.component?.className)

        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, request).setup().get()
        assertTrue(ColorRadio(editor).isClickable) // a colour made in code can be picked by touch
        // The done button is found by its text, since the editor's views are looked up here only
        // by string.
        findText(editor.window.decorView, editor.getString(ER.string.image_editor_done))!!.performClick()
        waitUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The editor reports the saved file's path, which must point at a non-empty file.
        val path = shadowOf(editor).resultIntent.getStringExtra("result_image_save_path")!!
        assertTrue(File(path).length() > 0)

        // Feeding the editor's result back must put the saved file into the crop view.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        idle()
        assertEquals(Uri.fromFile(File(path)), home(main).binding.cameraContainer.ucropView.cropImageView.imageInputUri)
    }
}
