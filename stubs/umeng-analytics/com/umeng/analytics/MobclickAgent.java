// Stand-in for the Umeng analytics SDK (not served; an analytics service is not rebuilt): events are
// written to the log and kept in memory for this process.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        String line = eventId + " " + params;
        EVENTS.add(line);
        Log.i("MobclickAgent", line);
    }

    public static void onResume(Context context) {
        // Umeng's SDK times sessions from onResume and onPause; here each call only adds a line to
        // the list, without logging it.
        EVENTS.add("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        EVENTS.add("pause " + context.getClass().getSimpleName());
    }

    /** Events recorded so far, oldest first. */
    public static List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
