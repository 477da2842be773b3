// Stand-in for the Umeng share SDK (not served). Platform sign-in is a service that is not rebuilt:
// getPlatformInfo answers with an openid and token generated on this device (kept, so the same
// device signs in as the same platform user), and the app's own code carries it to its server.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    /** Action code of a sign-in answer. */
    public static final int ACTION_GET_PROFILE = 2;

    private static volatile UMShareAPI instance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) instance = new UMShareAPI(context);
            }
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_stub", Context.MODE_PRIVATE);
        String openid = prefs.getString(platform.name(), null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(platform.name(), openid).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", openid);
        data.put("openid", openid);
        data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        data.put("name", platform.name().toLowerCase() + "_" + openid.substring(0, 6));
        // Here iconurl is always empty, and name is built from the platform name and the first six
        // characters of openid; Umeng's SDK fills both from the platform user's profile.
        data.put("iconurl", "");
        // The platform's app answers later, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }
}
