package com.dorravio.looklock.share.core

/**
 * Besides apps, holds COPY_PASSWORD and COPY_LINK, which copy text rather than naming a platform.
 */
enum class ThirdPlatform {
    /**
     * 微信
     */
    WECHAT,

    /**
     * QQ
     */
    QQ,

    /**
     * 消息
     */
    MESSAGER,

    /**
     * Line
     */
    LINE,

    /**
     * 图片朋友圈
     */
    INSTAGRAM,

    /**
     * 复制密码
     */
    COPY_PASSWORD,

    /**
     * 复制链接
     */
    COPY_LINK
}
