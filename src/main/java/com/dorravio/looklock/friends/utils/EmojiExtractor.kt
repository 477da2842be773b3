/*
 * Splits text into one string per Unicode code point, keeping surrogate pairs together, so every
 * character is returned and not only emoji; null or empty input yields an empty list.
 */
package com.dorravio.looklock.friends.utils

object EmojiExtractor {

    fun extractEmojis(text: String?): List<String> {
        val emojis = mutableListOf<String>()
        if (text.isNullOrEmpty()) return emojis

        var index = 0
        while (index < text.length) {
            // codePointAt joins a high and low surrogate into one value, and charCount then gives
            // 2 so the index skips both halves.
            val codePoint = text.codePointAt(index)
            // 使用Character.charCount处理Emoji的Unicode码点
            val charCount = Character.charCount(codePoint)
            val emoji = text.substring(index, index + charCount)
            emojis.add(emoji)
            index += charCount
        }
        return emojis
    }

}
