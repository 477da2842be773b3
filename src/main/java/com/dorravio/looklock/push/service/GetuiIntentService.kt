package com.dorravio.looklock.push.service

import android.content.Context
import android.text.TextUtils
import com.dorravio.looklock.common.utils.parseJson
import com.dorravio.looklock.push.GetuiPushManager
import com.dorravio.looklock.push.model.PushMessageModel
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.igexin.sdk.message.QueryTagCmdMessage
import com.igexin.sdk.message.SetTagCmdMessage

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收cid <br>
 * onReceiveOnlineState cid离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
class GetuiIntentService : GTIntentService() {
    /**
     * 接收 cid
     *
     * @param context
     * @param clientid
     */
    override fun onReceiveClientId(context: Context?, clientid: String) {
        // If no delegate is set, the CID is dropped; nothing here stores it.
        GetuiPushManager.getDelegate()?.onReceiveClientId(context, clientid)
    }

    /**
     * cid 离线上线通知
     *
     * @param context
     * @param online 离线还是在线
     */
    override fun onReceiveOnlineState(context: Context?, online: Boolean) {}

    /**
     * 收到透传消息
     *
     * @param context
     * @param msg 收到的个推消息
     */
    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        super.onReceiveMessageData(context, msg)
        // A null message never reaches the delegate.
        if (msg == null) {
            return
        }
        val payload = String(msg.payload, Charsets.UTF_8)
        // The payload is the message's JSON (title, message, action); one that does not parse
        // leaves them empty. The task and message ids come from the Getui message.
        val messageModel = payload.parseJson<PushMessageModel>() ?: PushMessageModel()
        messageModel.taskId = msg.taskId
        messageModel.messageId = msg.messageId

        // 发起回调
        GetuiPushManager.getDelegate()?.onReceiveMessageData(context, messageModel)
    }

    /**
     * 接收操作结果
     *
     * @param context
     * @param cmdMessage 操作结果
     */
    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage) {
        super.onReceiveCommandResult(context, cmdMessage)
        when(cmdMessage.action) {
            // 绑定别名结果
            10010 -> {
                // The cast relies on the action code matching the message subclass; a mismatch
                // throws ClassCastException.
                val bindAliasCmdMessage = cmdMessage as BindAliasCmdMessage
                val text = "BindAliasResult: ${bindAliasCmdMessage.code}, ${bindAliasCmdMessage.sn}"
            }
            // 设置标签结果
            10009 -> {
                val setTagCmdMsg = cmdMessage as SetTagCmdMessage
                // Only a "0" code triggers the query, and a null code counts as not equal. The
                // same sn is passed on, and the result comes back through the 10012 branch.
                if (TextUtils.equals("0", setTagCmdMsg.code)) {
                    PushManager.getInstance().queryTag(context, setTagCmdMsg.sn)
                }
            }
            // 查询标签结果
            10012 -> {
                val queryTagCmdMsg = cmdMessage as QueryTagCmdMessage
                val tags = queryTagCmdMsg.tags
                // Stores the tags from the query result, as triggered after a successful set.
                GetuiPushManager.saveLastUpdateTags(tags)
            }
        }
    }

    /**
     * 通知到达，只有个推通道下发的通知会回调此方法
     *
     * @param context
     * @param msg 通知内容
     */
    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {
        // Only calls through to the base class; nothing is forwarded to the delegate.
        super.onNotificationMessageArrived(context, msg)
    }

    /**
     * 通知被点击
     *
     * @param context
     * @param msg 通知内容
     */
    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
        // Only calls through to the base class, so this path does not call
        // onClickNotificationMessage.
        super.onNotificationMessageClicked(context, msg)
    }
}
