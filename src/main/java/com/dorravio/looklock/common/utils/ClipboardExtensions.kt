/*
 * Copies plain text to the system clipboard, taking the clip label from ResourceManager with label
 * as the key. Any failure, including the clipboard service cast or the label lookup, prints the
 * stack trace and returns false instead of throwing.
 */
package com.dorravio.looklock.common.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.dorravio.looklock.resource.ResourceManager

/**
 * 复制文本到剪贴板
 * @param label 剪贴板标签的资源键，经 ResourceManager 解析
 * @param text 要复制的内容
 * @return 是否复制成功
 */
@SuppressLint("WrongConstant")
fun Context.copyToClipboard(label: String, text: String): Boolean {
    return try {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            ResourceManager.getString(this, label),
            text
        )
        clipboard.setPrimaryClip(clip)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
