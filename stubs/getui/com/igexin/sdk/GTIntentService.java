// Stand-in for the Getui push SDK (not served): the receiver PushManager reports client id and command results to.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    /**
     * This stub never calls these callbacks, whereas the Getui SDK delivers the client id and
     * messages through them.
     */
    public void onReceiveClientId(Context context, String clientId) {}

    public void onReceiveOnlineState(Context context, boolean online) {}

    public void onReceiveMessageData(Context context, GTTransmitMessage message) {}

    public void onReceiveCommandResult(Context context, GTCmdMessage message) {}

    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {}

    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {}
}
