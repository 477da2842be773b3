/*
 * Connects the app's platform-neutral share and sign-in types to the Umeng share SDK.
 * sharePlatforms chooses the targets a dialog offers. share sends a web card either through the
 * SDK or through the system share sheet. auth fetches the platform profile for sign-in. One
 * mapping turns ThirdPlatform values into SDK media, and values without a mapping are handled by
 * hand or rejected. The single instance is created lazily and reached through instance or
 * getInstance().
 */
package com.dorravio.looklock.umeng.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.share.core.ThirdPlatform
import com.dorravio.looklock.share.core.ThirdPlatformAuthListener
import com.dorravio.looklock.share.core.ThirdPlatformAuthResult
import com.dorravio.looklock.share.core.ThirdPlatformModel
import com.dorravio.looklock.share.core.ThirdPlatformShareListener
import com.dorravio.looklock.share.core.ThirdShareContent
import com.dorravio.looklock.share.core.ThirdShareWeb
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/**
 * 分享与第三方登录（友盟分享 SDK）
 */
class AppShareManager private constructor() {

    private val context: Context get() = appContext

    fun init(context: Context) {
        // Only touches the SDK's instance with the application context; later calls fetch it again
        // with the current activity.
        UMShareAPI.get(context.applicationContext)
    }

    /**
     * Platforms offered in the share dialogs: WeChat and QQ, or the international apps, then copy
     * code and "More" (COPY_LINK: Android's own share sheet, which can also copy the link).
     */
    val sharePlatforms: List<ThirdPlatformModel>
        get() {
            // Decided on every read, so a change of isIntl shows in the next dialog without a
            // restart.
            val apps = if (AppSettings.isIntl) {
                listOf(
                    model(ThirdPlatform.MESSAGER, "share_platform_messenger", com.dorravio.looklock.friends.R.drawable.friend_icon_share),
                    model(ThirdPlatform.LINE, "share_platform_line", com.dorravio.looklock.friends.R.drawable.friend_icon_share),
                    model(ThirdPlatform.INSTAGRAM, "share_platform_instagram", com.dorravio.looklock.friends.R.drawable.friend_icon_share)
                )
            } else {
                listOf(
                    model(ThirdPlatform.WECHAT, "share_platform_wechat", com.dorravio.looklock.login.R.drawable.ic_third_wechat),
                    model(ThirdPlatform.QQ, "share_platform_qq", com.dorravio.looklock.login.R.drawable.ic_third_qq)
                )
            }
            val other = if (AppSettings.isIntl) "share_platform_other_intl" else "share_platform_other"
            // A domestic build yields WeChat, QQ, copy and More; an international one yields
            // Messenger, LINE, Instagram, copy and More.
            return apps + listOf(
                model(ThirdPlatform.COPY_PASSWORD, "share_platform_copy", com.dorravio.looklock.friends.R.drawable.friend_icon_share),
                model(ThirdPlatform.COPY_LINK, other, com.dorravio.looklock.resource.R.drawable.ic_menu_more)
            )
        }

    private fun model(platform: ThirdPlatform, name: String, icon: Int) =
        ThirdPlatformModel(platform, ResourceManager.getString(context, name), icon)

    /**
     * Only the five app platforms map to SDK media. Every other value gives null, which share and
     * auth treat as not sendable through the SDK.
     */
    private fun ThirdPlatform.media(): SHARE_MEDIA? = when (this) {
        ThirdPlatform.WECHAT -> SHARE_MEDIA.WEIXIN
        ThirdPlatform.QQ -> SHARE_MEDIA.QQ
        ThirdPlatform.MESSAGER -> SHARE_MEDIA.FACEBOOK_MESSAGER
        ThirdPlatform.LINE -> SHARE_MEDIA.LINE
        ThirdPlatform.INSTAGRAM -> SHARE_MEDIA.INSTAGRAM
        else -> null
    }

    /**
     * Only the three international apps have their own not-installed message; WeChat and QQ use
     * the general one.
     */
    private fun notInstalled(platform: ThirdPlatform): String = ResourceManager.getString(
        context, when (platform) {
            ThirdPlatform.MESSAGER -> "share_messenger_not_installed"
            ThirdPlatform.LINE -> "share_line_not_installed"
            ThirdPlatform.INSTAGRAM -> "share_instagram_not_installed"
            else -> "share_uninstall_app"
        }
    )

    /**
     * Shares a web card. Errors are shown as a toast and passed on to the listener.
     */
    fun share(activity: Activity, platform: ThirdPlatform, content: ThirdShareContent, listener: ThirdPlatformShareListener) {
        // Every failure both shows a toast and reaches the listener. fail returns Unit, so return
        // fail(...) ends share in one step.
        val fail = { msg: String -> toast(msg); listener.onError(msg) }
        // Only web content is shared; any other content fails before any platform check.
        val web = content as? ThirdShareWeb ?: return fail(ResourceManager.getString(context, "share_unsupported_type"))
        val media = platform.media()
        if (media == null) {
            // Among unmapped platforms, only COPY_LINK is handled, through the system sheet;
            // COPY_PASSWORD and the rest fail as unsupported.
            if (platform != ThirdPlatform.COPY_LINK) return fail(ResourceManager.getString(context, "share_unsupported_platform"))
            // 系统分享
            listener.onStart()
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.title)
                .putExtra(Intent.EXTRA_TEXT, "${web.title}\n${web.url}")
            val chooser = Intent.createChooser(send, ResourceManager.getString(context, "share_send_friend_invite"))
            try {
                activity.startActivity(chooser)
                // onComplete here means only that the chooser opened; whether anything was sent is
                // not known.
                listener.onComplete()
            } catch (e: Exception) {
                fail(ResourceManager.getString(context, "share_no_app_found"))
            }
            return
        }
        // The installed check runs before the action is built, so a missing app fails at once with
        // its per-platform message.
        if (!UMShareAPI.get(activity).isInstall(activity, media)) return fail(notInstalled(platform))
        ShareAction(activity)
            .setPlatform(media)
            .withMedia(UMWeb(web.url).apply {
                title = web.title
                description = web.description
            })
            .setCallback(object : UMShareListener {
                override fun onStart(shareMedia: SHARE_MEDIA) = listener.onStart()
                override fun onResult(shareMedia: SHARE_MEDIA) = listener.onComplete()
                // The throwable's message is used, with a generic text when it has none.
                override fun onError(shareMedia: SHARE_MEDIA, t: Throwable) =
                    fail(t.message ?: ResourceManager.getString(context, "share_unknown_error"))
                override fun onCancel(shareMedia: SHARE_MEDIA) = listener.onCancel()
            })
            .share()
    }

    /**
     * Platform sign-in (WeChat or QQ): the platform's user id, name and avatar.
     */
    fun auth(activity: Activity, platform: ThirdPlatform, listener: ThirdPlatformAuthListener) {
        val media = platform.media()
        // Sign-in is limited to WeChat and QQ even though other platforms map to media.
        if (media == null || (platform != ThirdPlatform.WECHAT && platform != ThirdPlatform.QQ)) {
            listener.onError(ResourceManager.getString(context, "share_unsupported_platform"))
            return
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, media, object : UMAuthListener {
            override fun onStart(shareMedia: SHARE_MEDIA) = listener.onStart()
            override fun onComplete(shareMedia: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                // Takes uid and falls back to openid when the map has no uid; a missing or empty
                // id counts as a failure.
                val uid = data["uid"] ?: data["openid"]
                if (uid.isNullOrEmpty()) {
                    listener.onError(ResourceManager.getString(context, "share_auth_failed"))
                    return
                }
                // An empty icon URL becomes null, so the result never carries a blank avatar
                // address.
                listener.onComplete(ThirdPlatformAuthResult(uid, data["name"], data["iconurl"]?.ifEmpty { null }, platform))
            }
            override fun onError(shareMedia: SHARE_MEDIA, action: Int, t: Throwable) =
                listener.onError(ResourceManager.getString(context, "share_auth_failed"))
            override fun onCancel(shareMedia: SHARE_MEDIA, action: Int) = listener.onCancel()
        })
    }

    companion object {
        /**
         * Synchronized lazy initialization gives one instance even when it is first reached from
         * several threads.
         */
        private val shared: AppShareManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppShareManager() }

        // Both forms are used: AppShareManager.instance and AppShareManager.getInstance().
        val instance: AppShareManager
            /**
             * The JvmName keeps this getter from clashing on the JVM with the getInstance()
             * function below; both return shared.
             */
            @JvmName("instance") get() = shared

        @JvmStatic
        fun getInstance(): AppShareManager = shared
    }
}
