// Stand-in for the Getui push SDK (not served): keep-alive hooks; the keep-alive activity just closes.
package com.igexin.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() { return INSTANCE; }

    public void onActivityCreate(Activity activity) {
        activity.finish();
    }

    public void onServiceCreate(Context context, Intent intent) {
        // nothing to keep alive: no push channel runs here
    }
}
