/*
 * Tests the friend features end to end under Robolectric against TestServer. "me" signs a fresh
 * user into the app, while "other" creates nicknamed users that exist only on the server. befriend
 * links two users through the server's request-and-accept calls, and friendIds and requesters read
 * the server's side for assertions. UI steps use host to open a friend-list activity, tap to click
 * past the debounce and drain the looper, and find to locate views by their visible text.
 * Clipboard, deep-link and event-bus paths are fed directly, and server-dependent results are
 * polled with waitUntil.
 */
package com.dorravio.looklock.friends

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.router.ActivityStackManager
import com.dorravio.looklock.friends.dialog.FriendInputRequestDialog
import com.dorravio.looklock.friends.dialog.FriendSelectDialog
import com.dorravio.looklock.friends.dialog.FriendShareDialog
import com.dorravio.looklock.friends.manager.FriendApplyManager
import com.dorravio.looklock.friends.manager.FriendRequestManager
import com.dorravio.looklock.friends.manager.FriendSelectManager
import com.dorravio.looklock.friends.manager.FriendsManager
import com.dorravio.looklock.friends.model.response.FriendItemModel
import com.dorravio.looklock.friends.utils.FriendPasswordProcessor
import com.dorravio.looklock.provider.AppEventBus
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.testing.TestServer
import com.lxj.xpopup.core.BasePopupView
import com.dorravio.looklock.testing.signInApp
import com.dorravio.looklock.testing.waitUntil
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

/** Issue 5: friend list, invite, add by code / link / clipboard, incoming requests, choosing recipients. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {
    /**
     * A getter, so every use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val clipboard get() = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Reads fields lazily from a login response: the token, plus user_id and share_code under
     * user_info. A missing key throws JSONException when the field is read.
     */
    private class U(val data: JSONObject) {
        val token: String get() = data.getString("token")
        val id: String get() = data.getJSONObject("user_info").getString("user_id")
        val code: String get() = data.getJSONObject("user_info").getString("share_code")
    }

    @Before
    fun setUp() {
        TestServer.start()
        ActivityStackManager.activityStack.clear() // a fresh app: no screens left from earlier tests
        FriendsManager.instance.reset() // and no cached friends
    }

    private fun email() = "f-${System.nanoTime()}@t.io"
    /**
     * The first login makes sure the account exists before /admin/pro grants it 30 days. The
     * second login's data, taken after the grant, is what U wraps, and that same email is then
     * signed into the app.
     */
    private fun me(pro: Boolean = false): U = email().let {
        TestServer.login(it)
        if (pro) TestServer.call("POST", "/admin/pro", JSONObject().put("email", it).put("days", 30))
        U(TestServer.login(it)).also { _ -> signInApp(it) }
    }
    /**
     * The nickname is set on the server so the user's rows and popups can be found by text.
     */
    private fun other(name: String): U = email().let { e ->
        U(TestServer.login(e)).also { TestServer.call("POST", "/api/v1/user/update/userinfo", JSONObject().put("nickname", name), it.token) }
    }
    /**
     * a requests b by b's share code, and b accepts with action 1, using a's user id as the
     * request_id. Afterwards each appears in the other's friend list.
     */
    private fun befriend(a: U, b: U) {
        TestServer.call("POST", "/api/v1/friend/add_request", JSONObject().put("share_code", b.code), a.token)
        TestServer.call("POST", "/api/v1/friend/handle_request", JSONObject().put("request_id", a.id).put("action", 1), b.token)
    }
    /**
     * Maps the server's friend list to friend_id strings in server order.
     */
    private fun friendIds(u: U) = TestServer.call("GET", "/api/v1/friend/list", token = u.token).getJSONArray("data")
        .let { l -> (0 until l.length()).map { l.getJSONObject(it).getString("friend_id") } }
    /**
     * Maps the pending requests addressed to u to the requesting user_ids.
     */
    private fun requesters(u: U) = TestServer.call("GET", "/api/v1/friend/request_list", token = u.token).getJSONArray("data")
        .let { l -> (0 until l.length()).map { l.getJSONObject(it).getString("user_id") } }

    private fun host() = Robolectric.buildActivity(FriendListActivity::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The 350 ms pause puts every tap outside the previous tap's debounce window. Without it,
     * back-to-back taps in one test could be ignored.
     */
    private fun tap(v: View) {
        Thread.sleep(350) // the click debounce
        v.performClick()
        idle()
    }
    /**
     * Searches depth first, checking a view before its children, and returns the first TextView
     * whose text equals the string exactly. It returns null when none matches.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
    private fun str(name: String) = ResourceManager.getString(app, name)
    /**
     * Works on any view root (a decor view or a popup) and returns null instead of throwing when
     * the id is absent.
     */
    private fun <T : View> View.v(id: Int): T? = findViewById(id)

    @Test
    fun listShowsServerFriendsSendSelectsAndDeleteRemoves() {
        val me = me()
        val bee = other("Bee").also { befriend(it, me) }
        // observeForever is used because the test has no lifecycle owner. The finally block
        // removes the observer, so later tests never trigger it.
        var posted = false
        val observer = Observer<Boolean> { posted = true }
        AppEventBus.sendToFriend.observeForever(observer)
        try {
            val list = host()
            waitUntil { find(list.window.decorView, "Bee") != null }
            val rv = list.findViewById<RecyclerView>(R.id.rv_friend_list)
            // Walks up from the "Bee" text to the ancestor whose parent is the RecyclerView, which
            // is Bee's item view. The send button is then looked up inside that row only.
            val row = generateSequence(find(rv, "Bee")) { it.parent as? View }.first { it.parent === rv }
            tap(row.v<View>(R.id.btn_send)!!)
            assertTrue(posted)
            // Sending is expected to do three things: post the event, store Bee as the last
            // selection, and finish the list.
            assertEquals(listOf(bee.id), FriendSelectManager.instance.getLastSelectFriends()!!.map { it.friend_id })
            assertTrue(list.isFinishing)
        } finally {
            AppEventBus.sendToFriend.removeObserver(observer)
        }

        // A new host is opened because the first list is finishing.
        val list = host()
        waitUntil { find(list.window.decorView, "Bee") != null }
        // Walks up from "Bee" to the nearest ancestor that contains an ll_more view, so the more
        // menu of Bee's row is opened.
        tap(generateSequence(find(list.window.decorView, "Bee")) { it.parent as? View }
            .firstNotNullOf { it.v<View>(R.id.ll_more) })
        tap(find(list.window.decorView, str("menu_delete"))!!)
        // A delete must remove the friendship on both sides.
        waitUntil { friendIds(me).isEmpty() && friendIds(bee).isEmpty() }
        waitUntil { find(list.window.decorView, "Bee") == null }
    }

    @Test
    fun copiedInviteIsEmojiTextThatDecodesToOwnCodeOnly() {
        val me = me()
        val dialog = FriendShareDialog(host()).apply { launch() }
        idle()
        tap(find(dialog, str("share_platform_copy"))!!)
        assertEquals(str("friend_invite_copied"), ShadowToast.getTextOfLatestToast())
        val invite = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The copied invite must not contain the code in plain form, yet decoding the clipboard
        // must return it.
        assertFalse(invite.contains(me.code))
        assertEquals(me.code, FriendPasswordProcessor.getShareCodeByClipboard())

        // Emoji text that does not encode a code must give null.
        clipboard.setPrimaryClip(ClipData.newPlainText("x", "See you 😀🎉 tonight"))
        assertNull(FriendPasswordProcessor.getShareCodeByClipboard())
    }

    @Test
    fun addByCodeChecksEmptyAndUnknownThenRecordsRequest() {
        val me = me()
        val bee = other("Bee")
        val dialog = FriendInputRequestDialog(host()).apply { launch() }
        idle()
        // The same button is tapped three times. An empty field gives the required-input toast, an
        // unknown code gives the server's message, and a real code records the request and
        // dismisses the dialog.
        val ok = dialog.v<View>(R.id.btn_positive)!!
        tap(ok)
        assertEquals(str("friend_code_input_required"), ShadowToast.getTextOfLatestToast())
        dialog.v<EditText>(R.id.et_content)!!.setText("nope00")
        tap(ok)
        waitUntil { ShadowToast.getTextOfLatestToast() == "No user has this code" }
        dialog.v<EditText>(R.id.et_content)!!.setText(bee.code)
        tap(ok)
        waitUntil { requesters(bee) == listOf(me.id) && dialog.isDismiss }
    }

    @Test
    fun clipboardInviteAndLinkOpenApplyDialogButOwnCodeShowsNothing() {
        val me = me()
        val a = host()
        // With a null intent the manager reads the clipboard. Otherwise it uses the intent's uri
        // extra. The helper waits for the popup and then scopes the lookups to the enclosing
        // BasePopupView, so the nickname and send button come from that popup.
        fun runAndSend(intent: Intent?, name: String) {
            FriendRequestManager.instance.run(a, a.lifecycleScope, intent)
            waitUntil { a.window.decorView.v<View>(R.id.layout_user_info) != null }
            val popup = generateSequence(a.window.decorView.v<View>(R.id.layout_user_info)) { it.parent as? View }
                .first { it is BasePopupView }
            assertEquals(name, popup.v<TextView>(R.id.tv_nickname)!!.text.toString())
            tap(popup.v(R.id.btn_send)!!)
        }
        val bee = other("Bee")
        FriendPasswordProcessor.createFriendPassword(bee.code)
        runAndSend(null, "Bee")
        waitUntil { requesters(bee) == listOf(me.id) && ShadowToast.getTextOfLatestToast() == str("friend_request_sent") }

        val cee = other("Cee")
        // The deep link carries the share code and nickname in its query string.
        runAndSend(Intent().putExtra("uri", "looklock://add_friend?share_code=${cee.code}&nickname=Cee"), "Cee")
        waitUntil { requesters(cee) == listOf(me.id) }

        FriendPasswordProcessor.createFriendPassword(me.code)
        FriendRequestManager.instance.run(a, a.lifecycleScope,
            Intent().putExtra("uri", "looklock://add_friend?share_code=${me.code}&nickname=Me"))
        // Absence cannot be awaited, so the looper is drained every 50 ms for 2 seconds. The
        // assertion then checks that no popup appeared for the user's own code, whether it came
        // from the clipboard or from the link.
        val end = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(50) }
        assertNull(a.window.decorView.v<View>(R.id.layout_user_info))
    }

    @Test
    fun incomingRequestsShowOneAfterAnotherAgreeBefriendsIgnoreDoesNot() {
        val me = me()
        val bee = other("Bee")
        val cee = other("Cee") // newest first: Cee's request is shown first
        for (u in listOf(bee, cee)) TestServer.call("POST", "/api/v1/friend/add_request", JSONObject().put("share_code", me.code), u.token)
        val a = host()
        val decor = a.window.decorView
        // Toasts are reset so that the null check after ignoring sees only toasts from this flow.
        ShadowToast.reset()
        FriendApplyManager.instance.handleFriendApply(a.lifecycleScope)
        waitUntil { decor.v<View>(R.id.btn_ignore) != null }
        assertEquals("Cee", decor.v<TextView>(R.id.tv_nickname)!!.text.toString())
        tap(decor.v(R.id.btn_ignore)!!)
        waitUntil { find(decor, "Bee") != null }
        // Ignoring must leave the server without a friendship with Cee.
        assertFalse(cee.id in friendIds(me))
        assertNull(ShadowToast.getTextOfLatestToast()) // the "added" toast is for agree only
        tap(decor.v(R.id.btn_agree)!!)
        waitUntil { friendIds(me) == listOf(bee.id) && friendIds(bee) == listOf(me.id) }
        waitUntil { ShadowToast.getTextOfLatestToast() == str("friend_add_success") }
        // Both requests have been handled, so none is left pending on the server.
        assertTrue(requesters(me).isEmpty())
        // The app's friend cache must also catch up, holding only Bee.
        waitUntil { FriendsManager.instance.getFriends().map { it.friend_id } == listOf(bee.id) }
    }

    @Test
    fun allFriendsIsProOnly() {
        // Each call makes a new user (pro or not) with one friend and waits for the cache to hold
        // that friend. It then opens the select dialog and records every sure-click result in the
        // returned list.
        fun open(pro: Boolean): Pair<FriendSelectDialog, MutableList<List<FriendItemModel>?>> {
            val me = me(pro)
            befriend(other("Bee"), me)
            FriendsManager.instance.refresh()
            waitUntil { FriendsManager.instance.getFriends().isNotEmpty() }
            val chosen = mutableListOf<List<FriendItemModel>?>()
            return FriendSelectDialog(host()).setOnSureClickListener { chosen.add(it) }.apply { launch(); idle() } to chosen
        }
        val (free, none) = open(pro = false)
        // Earlier starts are cleared, so the next check sees only what the all-friends tap
        // started.
        shadowOf(app).clearNextStartedActivities()
        tap(free.v(R.id.btn_friend_all)!!)
        assertEquals("com.dorravio.looklock.pro.ProIndexActivity", shadowOf(app).nextStartedActivity?.component?.className)
        // For a free user the tap opens Pro instead of selecting, and the listener is never
        // called.
        assertFalse(free.v<View>(R.id.btn_friend_all)!!.isSelected)
        assertTrue(none.isEmpty())

        val (pro, chosen) = open(pro = true)
        tap(pro.v(R.id.btn_friend_all)!!)
        // For a pro user the tap selects all friends and starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(pro.v<View>(R.id.btn_positive)!!.isEnabled)
        tap(pro.v(R.id.btn_positive)!!)
        assertEquals(listOf<List<FriendItemModel>?>(null), chosen) // null: all friends
        assertTrue(pro.isDismiss)
    }
}
