// Stand-in for the Umeng share SDK (not served): the web card goes to Android's own share sheet,
// limited to the platform's app; an absent app is answered with an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (listener != null) listener.onError(platform, new IllegalStateException("not installed"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.getPackageName())
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.toUrl());
        activity.startActivity(Intent.createChooser(send, web.getTitle()));
        // onResult runs as soon as the chooser opens, and onCancel never runs; Umeng's SDK reports
        // success or cancel when the platform app answers.
        if (listener != null) listener.onResult(platform);
    }
}
