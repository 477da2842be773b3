/*
 * Turns a share code into an emoji invitation on the clipboard and reads it back from the
 * clipboard. Encoding applies Base64 and then swaps each character for its emoji from a JSON
 * asset; decoding splits clipboard text into code points, maps them back and decodes the Base64.
 * Both directions share two lazily filled maps, so initMaps must run before any lookup. A read
 * code is accepted only if it decodes to six ASCII letters or digits, and the clipboard is then
 * cleared.
 */
package com.dorravio.looklock.friends.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.decodeBase64
import com.dorravio.looklock.common.utils.encodeBase64
import com.dorravio.looklock.common.utils.toast
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import java.io.IOException
import org.json.JSONObject

/**
 * 朋友密码处理类
 */
object FriendPasswordProcessor {
    // Emoji映射表
    private val charToEmojiMap = mutableMapOf<String, String>()
    /**
     * The inverse of charToEmojiMap, filled from the same entries; if two keys share one emoji,
     * the later key read wins.
     */
    private val emojiToCharMap = mutableMapOf<String, String>()

    /**
     * 将字符串转换为Emoji表示
     * @param input 要转换的字符串
     * @return 转换后的Emoji字符串
     */
    fun stringToEmoji(input: String): String {
        initMaps()
        // Works per UTF-16 char, and chars missing from the map pass through unchanged, so with an
        // empty map the output equals the input.
        return input.map { char ->
            charToEmojiMap[char.toString()] ?: char.toString()
        }.joinToString("")
    }

    /**
     * 将Emoji字符串转换回原始字符串
     * @param emojiString 要转换的Emoji字符串
     * @return 转换后的原始字符串
     */
    private fun emojiToString(emojiString: String): String {
        initMaps()
        // Looks up whole code points, so an emoji made of a surrogate pair matches as one key;
        // unmapped code points stay as they are.
        return EmojiExtractor.extractEmojis(emojiString).map { emoji ->
            emojiToCharMap[emoji] ?: emoji
        }.joinToString("")
    }

    /**
     * 初始化Emoji映射表
     */
    private fun initMaps() {
        // Both maps must be non-empty to skip loading; after a failed read they stay empty and the
        // next call reads the asset again.
        if (charToEmojiMap.isNotEmpty() && emojiToCharMap.isNotEmpty()) {
            return // 已经初始化过了
        }

        try {
            appContext.assets.open(EMOJI_CHAR_FILE)
                .bufferedReader()
                .use { it.readText() }.let { jsonString ->
                    val jsonObject = JSONObject(jsonString)
                    jsonObject.keys().forEach { key ->
                        val emojiValue = jsonObject.getString(key)
                        charToEmojiMap[key] = emojiValue
                        emojiToCharMap[emojiValue] = key
                    }
                }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 从剪贴板文本中解析朋友密码
     * @param text 剪贴板文本
     * @return 解析出的朋友密码，如果无效则返回null
     */
    private fun parseShareCodeFromText(text: String): String? {
        try {
            val allLines = text.split("\n")
            for (line in allLines) {
                val trimmed = line.trim()
                if (trimmed.isNotEmpty()) {
                    // extractEmojis returns an entry for every code point, so this check passes
                    // for any non-empty line.
                    val emojis = EmojiExtractor.extractEmojis(trimmed)
                    if (emojis.isNotEmpty()) {
                        // 找到Emoji
                        val result = emojiToString(trimmed)
                        // The first line whose text changes when mapped back wins; a line of plain
                        // text maps to itself and is skipped.
                        if (result.isNotEmpty() && result != trimmed) {
                            return result
                        }
                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 生成朋友密码并复制到剪贴板
     * @param shareCode 朋友密码
     * @return 是否复制成功
     */
    @SuppressLint("WrongConstant")
    fun createFriendPassword(shareCode: String?): Boolean {
        if (shareCode.isNullOrEmpty()) {
            return false
        }

        // Base64 comes before the emoji step, and getShareCodeByClipboard undoes them in reverse:
        // emoji to Base64, then Base64 decoding.
        val encodedId = stringToEmoji(shareCode.encodeBase64())

        // 生成带有语言感的邀请语
        val inviteMessage = ResourceManager.getString(appContext, "friend_invite_message", encodedId, Urls.SHARE_DOWNLOAD_URL)

        try {
            // 复制到剪贴板
            val clipboard = appContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(ResourceManager.getString(appContext, "friend_password_clipboard_label"), inviteMessage)
            // Replaces whatever the clipboard held before with the invitation text.
            clipboard.setPrimaryClip(clip)
            toast(ResourceManager.getString(appContext, "friend_invite_copied"))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            toast(ResourceManager.getString(appContext, "friend_invite_copy_failed"))
            return false
        }
    }

    /**
     * 尝试从剪贴板读取朋友密码
     * @return 解析出的朋友密码，如果没有则返回null
     */
    @SuppressLint("WrongConstant")
    fun getShareCodeByClipboard(): String? {
        try {
            val clipboard = appContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager

            if (!clipboard.hasPrimaryClip()) {
                return null
            }

            val clip = clipboard.primaryClip
            if (clip == null || clip.itemCount == 0) {
                return null
            }

            // Only the first clip item is read; an item without text becomes an empty string and
            // ends the method with null.
            val clipboardText = clip.getItemAt(0).text?.toString() ?: ""
            if (clipboardText.isEmpty()) {
                return null
            }

            val targetShareCode = parseShareCodeFromText(clipboardText)
            // If no line parsed, this is null and is matched as an empty string, which fails the
            // check; "aB3xY9" passes, while "aB3xY" or "aB3-Y9" fail.
            val decodeShareCode = targetShareCode?.decodeBase64()

            // 验证是否为有效的朋友密码格式（例如，包含特定字符集）
            if ((decodeShareCode ?: "").matches(Regex("^[A-Za-z0-9]{6}$"))) {
                // 清空剪贴板
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    clipboard.clearPrimaryClip()
                } else {
                    // 旧版Android不支持直接清空，设置空内容
                    clipboard.setPrimaryClip(ClipData.newPlainText(ResourceManager.getString(appContext, "friend_password_clipboard_label"), ""))
                }
                // The clipboard has already been cleared, so a later call finds no code and
                // returns null.
                return decodeShareCode
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private const val EMOJI_CHAR_FILE = "json/emoji_char.json"

}
