/*
 * Sets up app-wide services in stages. initInApplication runs at process start. initInLaunch runs
 * on each launcher creation. initWhenAgreed does its work only once the privacy policy has been
 * accepted. In the main process, initInApplication also creates the message notification channel,
 * opens the SSE connection and registers observers. Those observers tie the push alias and the SSE
 * connection to login state, and clear the friend managers on logout.
 */
package com.dorravio.looklock.init

import android.app.Activity
import android.content.Context

import androidx.lifecycle.asLiveData

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import coil3.request.crossfade

import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.getProcessName
import com.dorravio.looklock.common.utils.isMainProcess
import com.dorravio.looklock.friends.manager.FriendSelectManager
import com.dorravio.looklock.friends.manager.FriendsManager
import com.dorravio.looklock.provider.AppEventBus
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.GlobalFlow
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.push.GetuiPushManager
import com.dorravio.looklock.push.delegate.GetuiPushDelegate
import com.dorravio.looklock.push.model.PushMessageModel
import com.dorravio.looklock.push.notification.PushNotificationHelper
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.sse.SSEManager
import com.dorravio.looklock.umeng.share.AppShareManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.distinctUntilChanged
import com.therouter.TheRouter

import com.dorravio.looklock.tracker.LifecycleTrackerManager

object InitManager {

    @JvmStatic
    fun createPrivateMessageNotificationChannel(){
        // Title and description are looked up by resource name through ResourceManager rather than
        // by generated resource ids.
        val notificationTitle = ResourceManager.getString(appContext, "push_message_title")
        val notificationDescription = ResourceManager.getString(appContext, "push_message_desc")
        // The channel id passed here is the one push notifications must use in order to appear
        // under this channel.
        PushNotificationHelper.createNotificationChannel(appContext,
            "push_lock_sync_info",
            notificationTitle,
            notificationDescription
        )
    }


    // Each launcher start sets the factory again (a deep link starts a new launcher in a running
    // process), so the replacing form is used; setSafe would throw once an image has loaded.
    @OptIn(DelicateCoilApi::class)
    @JvmStatic
    fun initCoil() {
        // The factory ignores its context argument and always builds from appContext, so every
        // loader it creates is bound to the application context.
        SingletonImageLoader.setUnsafe { context ->
            ImageLoader.Builder(appContext)
                .crossfade(true)
                .build()
        }
    }

    @JvmStatic
    fun initGetui() {
        GetuiPushManager.init(object : GetuiPushDelegate {
            override fun onClickNotificationMessage(context: Context?, message: PushMessageModel) {
            }

            override fun onClickNotificationMessageByFactory(
                activity: Activity,
                message: PushMessageModel
            ) {
            }

            override fun onReceiveMessageData(context: Context?, message: PushMessageModel) {
            }

            // Once the push client id arrives, the device is tagged with the single tag "cn". This
            // replaces whatever list the tag call was given before.
            override fun onReceiveClientId(context: Context?, clientid: String) {
                val tags = mutableListOf<String>()
                tags.add("cn")
                GetuiPushManager.setTag(appContext, tags)
            }

        })

    }

    @JvmStatic
    fun initInLaunch() {
        initCoil()
    }

    @JvmStatic
    fun initObserve(){
        // This variable is shared by both branches below. Logout therefore unbinds using the
        // service fetched at the most recent login, or this initial one if no login has been seen.
        var userService = TheRouter.get(IUserService::class.java)
        // distinctUntilChanged stops repeated equal login states from rebinding or reconnecting.
        // observeForever is never removed, so this method must run only once per process.
        GlobalFlow.STATE_LOGIN_STATE.distinctUntilChanged().asLiveData().observeForever {
            if(it){
                userService = TheRouter.get(IUserService::class.java)
                // A null service or userId falls back to an empty alias.
                GetuiPushManager.bindAlias(appContext, userService?.userId?:"");
                SSEManager.connect()
            }else{
                // Logout order: unbind the push alias, reset both friend managers, then drop the
                // SSE connection.
                GetuiPushManager.unBindAlias(appContext,userService?.userId?:"")
                FriendsManager.instance.reset()
                FriendSelectManager.instance.reset()
                SSEManager.disconnect()
            }
        }

        //When you have notification permissions, you try to reconnect
        AppEventBus.notificationPermissionFinished.observeForever{
            // Only a true result triggers a reconnect; false is ignored.
            if(it){
                SSEManager.connect()
            }
        }
    }

    @JvmStatic
    fun initWhenAgreed() {
        // Nothing below runs before consent. LauncherActivity calls this again right after consent
        // is given.
        if (!AppSettings.isAgreedPrivacyPolicy) {
            return
        }
        initGetui()
        AppShareManager.getInstance().init(appContext)
        LifecycleTrackerManager.init(appContext)
    }

    fun initInApplication(context: Context) {
        context.getProcessName()
        // MMKV is initialized before any AppSettings access in this method.
        MMKV.initialize(appContext)
        // isIntl is reset to false on every process start.
        AppSettings.isIntl = false

        initWhenAgreed()

        // The notification channel, the SSE connection and the forever-observers are set up in the
        // main process only.
        if (context.isMainProcess()) {
            createPrivateMessageNotificationChannel()
            SSEManager.connect()
            initObserve()
        }
    }
}
