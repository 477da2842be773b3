// Stand-in for the Umeng share SDK (not served): the platforms, each with the package of its app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only five platforms exist here; Umeng's enum has many more, such as WEIXIN_CIRCLE and SINA.
     */
    WEIXIN("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    FACEBOOK_MESSAGER("com.facebook.orca"),
    LINE("jp.naver.line.android"),
    INSTAGRAM("com.instagram.android");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** Package of the platform's app. */
    public String getPackageName() {
        return packageName;
    }
}
