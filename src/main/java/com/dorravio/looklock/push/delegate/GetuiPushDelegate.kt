package com.dorravio.looklock.push.delegate

import android.app.Activity
import android.content.Context
import com.dorravio.looklock.push.model.PushMessageModel

/**
 * #### 个推消息回调代理
 */
interface GetuiPushDelegate {

    /**
     * 推送注册完成（个推 CID）
     * @param context Application
     * @param clientId CID
     */
    fun onReceiveClientId(context: Context?, clientId: String)

    /**
     * 通知栏被点击
     * @param context Application
     * @param messageModel 推送消息体
     */
    fun onClickNotificationMessage(context: Context?, messageModel: PushMessageModel)

    /**
     * 透传消息
     * @param context Application
     * @param messageModel 推送消息体
     */
    fun onReceiveMessageData(context: Context?, messageModel: PushMessageModel)

    /**
     * 接收到推送并弹出通知栏时，决定点击这条通知后所前往的页面
     * @param activity 跳转起点
     * @param messageModel 推送消息体
     */
    fun onClickNotificationMessageByFactory(activity: Activity, messageModel: PushMessageModel)

}
