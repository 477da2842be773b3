// Stand-in for XXPermissions (not served): asks for runtime permissions through the activity's result registry and reports granted / denied.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(List<String> permissions) {
        for (String p : permissions) if (!this.permissions.contains(p)) this.permissions.add(p);
        return this;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String p : permissions) {
            // Every permission, special ones included, goes through checkSelfPermission here,
            // whereas XXPermissions checks special permissions such as MANAGE_EXTERNAL_STORAGE
            // through their own system checks.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Opens this app's page in the system settings, where the user can grant the permissions. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions argument is ignored here, so this always opens the app details page,
        // whereas XXPermissions picks a settings page that fits the given permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Already granted: onGranted at once. Otherwise the system asks; the answer is reported once,
     * either from the request result or, if the app comes back (resumes) with all of them granted
     * before any result arrived, from that check.
     */
    public void request(OnPermissionCallback callback) {
        if (isGranted(context, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (!(activity instanceof ComponentActivity)) {
            report(activity, callback); // nothing to ask from: report the current state
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        boolean[] done = {false};
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        LifecycleEventObserver[] observer = new LifecycleEventObserver[1];
        Runnable finish = () -> {
            if (done[0]) return;
            done[0] = true;
            launcher[0].unregister();
            host.getLifecycle().removeObserver(observer[0]);
            report(host, callback);
        };
        launcher[0] = host.getActivityResultRegistry().register("xxpermissions#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> finish.run());
        observer[0] = (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME && isGranted(host, permissions)) finish.run();
            else if (event == Lifecycle.Event.ON_DESTROY) { done[0] = true; launcher[0].unregister(); }
        };
        host.getLifecycle().addObserver(observer[0]);
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    private void report(Activity activity, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String p : permissions) {
            (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(p);
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean never = activity != null;
            for (String p : denied) {
                if (activity == null || ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) never = false;
            }
            callback.onDenied(denied, never);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
