package com.dorravio.looklock.push.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * #### App推送消息体
 * > @param taskId 任务ID
 * > @param title 标题
 * > @param message 内容
 * > @param action 跳转链接/匹配地址
 */
@JsonClass(generateAdapter = true)
@Keep
data class PushMessageModel(
    var taskId: String? = "",
    var messageId: String? = "",
    var title: String = "",
    var message: String = "",
    var action: String? = "",
)
