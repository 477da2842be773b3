// Stand-in for the Getui push SDK (not served): records client id, tags and alias locally and answers through the registered GTIntentService, as the SDK would; nothing is pushed.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.QueryTagCmdMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.util.UUID;

public class PushManager {
    public static final int ACTION_SET_TAG = 10009, ACTION_BIND_ALIAS = 10010, ACTION_UNBIND_ALIAS = 10011,
            ACTION_QUERY_TAG = 10012;
    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private Class<? extends GTIntentService> serviceClass;
    private String clientId;
    private Tag[] tags = new Tag[0];
    private String alias;

    public static PushManager getInstance() { return INSTANCE; }

    /** Gives this install a client id (kept across starts) and reports it. */
    public synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            // The Getui SDK gets its client id from Getui's servers; here a random UUID without
            // dashes is made locally and kept in the getui_stand_in preferences.
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        final String cid = clientId;
        Log.i("PushManager", "client id " + cid);
        deliver(s -> s.onReceiveClientId(appContext, cid));
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        serviceClass = service;
        if (clientId != null) {
            final String cid = clientId;
            deliver(s -> s.onReceiveClientId(appContext, cid));
        }
    }

    public synchronized String getClientid(Context context) { return clientId; }

    public synchronized int setTag(Context context, Tag[] tags, String sn) {
        this.tags = tags == null ? new Tag[0] : tags.clone();
        StringBuilder names = new StringBuilder();
        for (Tag t : this.tags) names.append(names.length() == 0 ? "" : ",").append(t.getName());
        Log.i("PushManager", "tags [" + names + "] for " + clientId);
        deliver(s -> s.onReceiveCommandResult(appContext, new SetTagCmdMessage(ACTION_SET_TAG, "0", sn)));
        // The stub always returns 0 and reports code "0", whatever the tags, while the SDK's
        // setTag can return error codes.
        return 0;
    }

    public synchronized boolean queryTag(Context context, String sn) {
        final Tag[] current = tags.clone();
        deliver(s -> s.onReceiveCommandResult(appContext, new QueryTagCmdMessage(ACTION_QUERY_TAG, "0", sn, current)));
        return true;
    }

    public boolean bindAlias(Context context, String alias) { return bindAlias(context, alias, null); }

    public synchronized boolean bindAlias(Context context, String alias, String sn) {
        this.alias = alias;
        Log.i("PushManager", "alias " + alias + " bound to " + clientId);
        deliver(s -> s.onReceiveCommandResult(appContext, new BindAliasCmdMessage(ACTION_BIND_ALIAS, "0", sn)));
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(this.alias)) this.alias = null;
        Log.i("PushManager", "alias " + alias + " unbound from " + clientId);
        deliver(s -> s.onReceiveCommandResult(appContext, new GTCmdMessage(ACTION_UNBIND_ALIAS)));
        return true;
    }

    public synchronized String getAlias() { return alias; }

    public synchronized Tag[] getTags() { return tags.clone(); }

    /**
     * The push channel's side: hands a pass-through message to the registered service, as the SDK
     * does when one arrives (nothing in this stand-in receives one from a network; tests call this).
     */
    public void deliverTransmitMessage(String taskId, String messageId, byte[] payload) {
        deliver(s -> s.onReceiveMessageData(appContext, new GTTransmitMessage(taskId, messageId, payload)));
    }

    private interface Call { void on(GTIntentService service); }

    /** Runs the call on the main thread on a fresh instance of the registered service class. */
    private void deliver(Call call) {
        final Class<? extends GTIntentService> cls = serviceClass;
        if (cls == null || appContext == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // The stub makes a new instance by reflection instead of letting Android start the
                // service, so its own Context is never attached; callbacks must use the context
                // they are given.
                call.on(cls.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.w("PushManager", "cannot create " + cls.getName(), e);
            }
        });
    }
}
