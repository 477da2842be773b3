/*
 * Drives the app end to end inside one Robolectric test. main prepares the data directory and
 * server properties, runs the test through JUnit and turns its outcome into the process exit code.
 * The test launches the LAUNCHER activity, then for each script line runs the action, settles and
 * reports. settle alternates main-looper idling with pump, which turns every activity and service
 * start the app requested into a real controller lifecycle, and with reap, which tears finished
 * activities down and resumes the new top. acts is the back stack, pending holds outside intents
 * awaiting an answer, and guard routes every throw into appErrors so one failure never stops the
 * run.
 */
package com.dorravio.looklock.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.*;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app under Robolectric as Android would (Application from the manifest, the
 * LAUNCHER activity, then every activity and service the app starts) and plays user actions, one a
 * line, from the file in -Dlooklock.script (or stdin). After each action it writes a PNG of the top
 * window into out/ and prints the visible view tree. Run through scripts/start; actions in README.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartDriver {

  /**
   * Runs outside the test runner: the properties it sets are read by the app while the Application
   * is built, so they must be set before JUnitCore starts the test. Profile 'default' gives the
   * data directory out/data/default.
   */
  public static void main(String[] args) {
    String profile = System.getProperty("looklock.profile", "default");
    File out = new File(System.getProperty("looklock.out", "out"));
    File data = new File(out, "data/" + profile);
    // Boolean.getBoolean reads the system property looklock.fresh and is true only when it equals
    // "true", ignoring case; the profile's saved data is then wiped.
    if (Boolean.getBoolean("looklock.fresh")) deleteTree(data);
    File mmkv = new File(data, "mmkv");
    mmkv.mkdirs();
    // Read by the app's MMKV stand-in and network setup (set before the Application is made).
    if (System.getProperty("looklock.mmkv.dir") == null) System.setProperty("looklock.mmkv.dir", mmkv.getAbsolutePath());
    if (System.getProperty("looklock.base_url") == null) {
      String port = System.getenv().getOrDefault("LOOKLOCK_PORT", "8765");
      System.setProperty("looklock.base_url", "http://127.0.0.1:" + port);
    }
    // JUnitCore runs the single @Test, run(), under the Robolectric runner named on the class.
    Result result = new JUnitCore().run(StartDriver.class);
    for (Failure f : result.getFailures()) {
      // Assertion failures are the summary thrown at the end of run(), so only the message is
      // printed; anything else gets a full stack trace.
      if (f.getException() instanceof AssertionError) System.out.println("FAILED: " + f.getMessage());
      else { System.out.println("FAILED: " + f.getDescription()); f.getException().printStackTrace(System.out); }
    }
    System.out.flush();
    // Exit 0 needs both success and at least one test run, so a run that executed nothing still
    // exits 1.
    System.exit(result.wasSuccessful() && result.getRunCount() > 0 ? 0 : 1);
  }

  /**
   * Action and extras of the intent Activity.requestPermissions starts; it is treated as an
   * outside request that grant and deny answer.
   */
  private static final String PERM_ACTION = "android.content.pm.action.REQUEST_PERMISSIONS";
  private static final String PERM_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
  private static final String PERM_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
  /**
   * Timings in ms for settle: quiet time without a screen change before an action counts as done,
   * the longer quiet after launch, and the hard caps after launch and after each action.
   */
  private static final long QUIET_MS = 300, LAUNCH_QUIET_MS = 1000, LAUNCH_CAP_MS = 15000, ACTION_CAP_MS = 5000;

  /** A live activity, with the request and caller when it was started for a result. */
  private static final class Act {
    /**
     * c drives the lifecycle and a is its activity; req is non-null only when started for a
     * result, which tells reap to send a result back to caller.
     */
    final ActivityController<? extends Activity> c; final Activity a; final Intent req; final Activity caller;
    /**
     * Kept in step with the controller calls made by launch and reap; a new Act counts as resumed.
     */
    boolean resumed = true, stopped;

    Act(ActivityController<? extends Activity> c, Intent req, Activity caller) { this.c = c; a = c.get(); this.req = req; this.caller = caller; }
  }

  /** An intent for something outside the app (picker, camera, share, browser, permission dialog). */
  private record Ext(Intent intent, int code, Activity caller) {}

  private Application app;
  private File out;
  /**
   * step numbers the PNGs and starts at -1 so the launch report becomes 00; toastCount and
   * notificationCount remember how many were already printed; startId feeds startCommand's
   * increasing ids.
   */
  private int step = -1, failures, toastCount, notificationCount, startId;
  /**
   * Wall-clock time of the last looper idle; settle advances the paused looper by the real time
   * since then.
   */
  private long lastIdle;
  /**
   * File from a pick given before any picture request; the next picture request launch sees is
   * answered with it.
   */
  private File queuedPick;
  /**
   * Set once reading the wallpaper fails to link, so events stops trying.
   */
  private boolean noWallpaper;
  /**
   * Last bitmaps saved, compared by identity so the same bitmap is not saved again.
   */
  private Bitmap lastLockWallpaper, lastHomeWallpaper;
  /**
   * The back stack, bottom first; finished activities stay in it until reap removes them.
   */
  private final List<Act> acts = new ArrayList<>();
  /**
   * Running services keyed by class name, in start order.
   */
  private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
  /**
   * Outside intents still waiting for an answer, newest last; cancel, pick and grant/deny search
   * from the end.
   */
  private final List<Ext> pending = new ArrayList<>();
  /**
   * Synchronized because the default uncaught-exception handler may add from any thread.
   */
  private final List<String> appErrors = Collections.synchronizedList(new ArrayList<>());

  /**
   * The whole session: launch, then one settle and report per script line. It fails only at the
   * end, when any app error or failed action was recorded. The qualifiers give a 360x640 dp screen
   * at xhdpi, so screenshots are 720x1280 px.
   */
  @Test
  @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void run() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // Same default as main so both agree on the output folder.
    out = new File(System.getProperty("looklock.out", "out"));
    out.mkdirs();
    // Clears PNGs of an earlier run: names of two or more digits then a dash, as report and
    // saveWallpaper write them; other files stay.
    File[] old = out.listFiles((d, n) -> n.matches("\\d\\d+-.*\\.png"));
    if (old != null) for (File f : old) f.delete();
    // Crashes on background threads become app errors instead of ending the run.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> appError("thread " + t.getName(), e));
    // Starts the looper clock here so the first idle advances only by time spent since this point.
    lastIdle = System.currentTimeMillis();
    System.out.println("app " + app.getPackageName() + " (" + app.getClass().getName() + "), data "
        + System.getProperty("looklock.mmkv.dir") + ", server " + System.getProperty("looklock.base_url"));

    guard("launch", () -> {
      // As Android keeps it since boot: the connected network's sticky broadcast, handed to each
      // receiver that registers for it.
      android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
      app.sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
          .putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, cm.getActiveNetworkInfo()));
      // getLaunchIntentForPackage finds the activity with MAIN/LAUNCHER in the manifest.
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (launch == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
      // Code -1 means no result is expected and there is no caller.
      launch(launch, -1, null);
    });
    // Launch gets a 15 s cap and needs 1 s without change, since startup may wait on the server.
    settle(0, LAUNCH_CAP_MS, LAUNCH_QUIET_MS);
    report("launch");

    // "-", the default, reads actions from stdin.
    String script = System.getProperty("looklock.script", "-");
    BufferedReader in = new BufferedReader(script.equals("-")
        ? new InputStreamReader(System.in) : new FileReader(script));
    for (String line; (line = in.readLine()) != null; ) {
      line = line.trim();
      // Blank lines and # lines are skipped and produce no step or PNG.
      if (line.isEmpty() || line.startsWith("#")) continue;
      System.out.println("\n> " + line);
      // Splits only at the first whitespace: "type email a b" gives cmd "type" and arg "email a
      // b"; the command is case-insensitive.
      String[] p = line.split("\\s+", 2);
      String cmd = p[0].toLowerCase(Locale.ROOT), arg = p.length > 1 ? p[1].trim() : "";
      // Minimum and cap for the following settle; act may raise both through wait.
      long[] wait = {0, ACTION_CAP_MS};
      // A throw from the action is an app error; the loop still settles and reports.
      guard(line, () -> act(cmd, arg, wait));
      settle(wait[0], wait[1], QUIET_MS);
      // The report name carries the arg: "tap Log in" becomes "tap-Log in", saved as e.g.
      // 03-tap-Log_in.png.
      report(cmd + (arg.isEmpty() ? "" : "-" + arg));
    }
    System.out.println("\nrun finished: " + step + " actions, " + appErrors.size() + " app errors, "
        + failures + " failed actions");
    // Throwing here makes JUnit report failure, which main turns into exit code 1.
    if (!appErrors.isEmpty() || failures > 0) {
      throw new AssertionError(appErrors.size() + " app errors " + appErrors + ", " + failures + " failed actions");
    }
  }

  // ---- actions ----

  private void act(String cmd, String arg, long[] wait) throws Exception {
    // Dispatches one script command; bad input is counted through miss as a failed action instead
    // of throwing.
    switch (cmd) {
      case "tap": tap(arg); break;
      case "type": {
        // type's arg is a view key, then the text; with no text the field is cleared. A literal \n
        // in the script becomes a newline.
        String[] p = arg.split("\\s+", 2);
        View v = find(p[0]);
        if (!(v instanceof TextView)) { miss("type: no text field '" + p[0] + "'"); break; }
        // Focus first, as a user tap would, so focus listeners run before the text changes.
        v.requestFocus();
        ((TextView) v).setText(p.length > 1 ? p[1].replace("\\n", "\n") : "");
        break;
      }
      case "back": back(); break;
      case "wait":
        // Accepts "2000" or "2000ms". Both minimum and cap of the next settle become that value,
        // so settle runs about that long whether or not the screen is quiet.
        if (!arg.matches("\\d+\\s*(ms)?")) { miss("wait: give milliseconds, e.g. wait 2000"); break; }
        wait[0] = wait[1] = Long.parseLong(arg.replaceAll("\\D", ""));
        break;
      case "pick": pick(arg); break;
      case "cancel": {
        // Cancels the newest pending outside request.
        if (pending.isEmpty()) { miss("cancel: no pending outside request"); break; }
        answer(pending.get(pending.size() - 1), Activity.RESULT_CANCELED, null);
        break;
      }
      // setPackage limits resolution to the app's own activities; NEW_TASK and BROWSABLE match a
      // link opened from outside the app.
      case "deeplink": {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
        if (ri == null || ri.activityInfo == null) {
          System.out.println("deeplink: no intent-filter matches; given to the LAUNCHER activity");
          // Falls back to the LAUNCHER activity so the intent and its data still reach the app.
          i.setComponent(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent());
        } else {
          i.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
        }
        launch(i, -1, null);
        break;
      }
      case "launch": {
        // Relaunches only when no unfinished activity remains, e.g. after backing out of the last
        // screen.
        if (top() != null) { System.out.println("launch: app already in front"); break; }
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
        break;
      }
      case "clipboard": {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A later paste in the app reads this clip; a literal \n becomes a newline.
        cm.setPrimaryClip(ClipData.newPlainText("text", arg.replace("\\n", "\n")));
        break;
      }
      case "grant": case "deny": permission(cmd.equals("grant"), arg); break;
      // Does nothing itself; the report after every action already writes the PNG.
      case "screenshot": break;
      default: miss("unknown action '" + cmd + "' (tap, type, back, wait, pick, cancel, deeplink, launch,"
          + " clipboard, grant, deny, screenshot)");
    }
  }

  /**
   * "OK#2" picks the second match of "OK"; with no suffix the first is used. Windows are searched
   * top first and the first window holding at least nth matches wins.
   */
  private void tap(String arg) {
    Matcher m = Pattern.compile("(.+)#(\\d+)$").matcher(arg);
    int nth = m.matches() ? Integer.parseInt(m.group(2)) : 1;
    String key = m.matches() ? m.group(1) : arg;
    for (View w : touchable()) {
      List<Object> hits = matches(w, key);
      // A window with fewer matches than nth is passed over; its matches do not count toward nth
      // in lower windows.
      if (hits.size() >= nth) {
        Object hit = hits.get(nth - 1);
        // Link text comes back as a {TextView, ClickableSpan} pair; the span is clicked directly
        // since the link has no view of its own.
        if (hit instanceof Object[]) { // a ClickableSpan in a TextView
          Object[] s = (Object[]) hit;
          System.out.println("tap: link '" + key + "' in " + describe((View) s[0]));
          ((ClickableSpan) s[1]).onClick((View) s[0]);
          return;
        }
        View v = (View) hit, target = v;
        while (target != null && !target.isClickable()) target = target.getParent() instanceof View ? (View) target.getParent() : null;
        // With no clickable ancestor a raw touch is sent, so touch listeners still get it.
        if (target == null) { System.out.println("tap: touch on " + describe(v)); touch(v); return; }
        // A disabled target swallows the tap as on a device; this does not count as a failed
        // action.
        if (!target.isEnabled()) { System.out.println("tap: " + describe(target) + " is disabled; nothing happens"); return; }
        System.out.println("tap: " + describe(target));
        target.performClick();
        return;
      }
    }
    miss("tap: no visible view '" + arg + "' in the top window");
  }

  /**
   * Back goes to the top window: a dialog gets onBackPressed, any other non-activity window gets a
   * key down/up pair, otherwise the top activity handles it.
   */
  private void back() throws Exception {
    List<View> ws = windows();
    View top = ws.isEmpty() ? null : ws.get(ws.size() - 1);
    Act a = top();
    if (a == null) { miss("back: no activity"); return; }
    // The top window is not the activity's decor, so something sits above the activity.
    if (top != null && top != a.a.getWindow().peekDecorView()) {
      Dialog d = dialogOf(top);
      if (d != null) { d.onBackPressed(); return; }
      long t = SystemClock.uptimeMillis();
      top.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
      top.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
      return;
    }
    // As the back key does (targetSdk 34): the activity's onBackPressed, which in an androidx
    // ComponentActivity hands on to its OnBackPressedDispatcher (callbacks, then the activity).
    a.a.onBackPressed();
  }

  /**
   * Answers the newest pending picture request with the file; with none pending the file waits in
   * queuedPick.
   */
  private void pick(String path) throws Exception {
    File src = new File(path);
    if (!src.isFile()) { miss("pick: no file " + path); return; }
    for (int i = pending.size() - 1; i >= 0; i--) {
      if (isPictureRequest(pending.get(i).intent())) { answerPicture(pending.get(i), src); return; }
    }
    queuedPick = src;
    System.out.println("pick: no picture request yet; the next one gets " + path);
  }

  private void answerPicture(Ext e, File src) throws Exception {
    // Looks inside a chooser wrapper to see the real request.
    Intent req = inner(e.intent());
    // A camera request with EXTRA_OUTPUT wants the photo written into that Uri and gets RESULT_OK
    // with no data.
    if (MediaStore.ACTION_IMAGE_CAPTURE.equals(req.getAction())) {
      Uri target = req.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
      if (target != null) {
        try (InputStream is = new FileInputStream(src); OutputStream os = app.getContentResolver().openOutputStream(target)) {
          is.transferTo(os);
        }
        answer(e, Activity.RESULT_OK, null);
        return;
      }
    }
    // Other picks get a copy in the app cache and a file Uri; an earlier pick with the same name
    // is overwritten.
    File dir = new File(app.getCacheDir(), "picked");
    dir.mkdirs();
    File copy = new File(dir, src.getName());
    Files.copy(src.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
    Intent data = new Intent().setData(Uri.fromFile(copy)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    System.out.println("pick: answering " + describe(e.intent()) + " with " + data.getData());
    answer(e, Activity.RESULT_OK, data);
  }

  /**
   * Short names gain the platform prefix: "camera" becomes android.permission.CAMERA; names with a
   * dot are used as given. A deny with no name changes nothing and just answers the newest request
   * with current states.
   */
  private void permission(boolean grant, String arg) {
    String p = arg.contains(".") || arg.isEmpty() ? arg : "android.permission." + arg.toUpperCase(Locale.ROOT);
    if (grant && p.isEmpty()) { miss("grant: which permission?"); return; }
    if (grant) shadowOf(app).grantPermissions(p);
    else if (!p.isEmpty()) shadowOf(app).denyPermissions(p);
    // Only the newest permission request is handled per command.
    for (int i = pending.size() - 1; i >= 0; i--) {
      Ext e = pending.get(i);
      if (!PERM_ACTION.equals(e.intent().getAction())) continue;
      String[] names = e.intent().getStringArrayExtra(PERM_NAMES);
      if (names == null) names = new String[0];
      int[] res = new int[names.length];
      List<String> asked = new ArrayList<>();
      for (int k = 0; k < names.length; k++) {
        // Each result is the current grant state of that name, so a request for two permissions
        // can come back half granted.
        res[k] = app.checkPermission(names[k], android.os.Process.myPid(), android.os.Process.myUid());
        if (res[k] != PackageManager.PERMISSION_GRANTED) asked.add(names[k]);
      }
      // A grant that leaves some asked permission ungranted keeps the request pending for another
      // grant or deny; a deny answers at once.
      if (grant && !asked.isEmpty()) { System.out.println("still asked: " + asked + " (grant or deny)"); return; }
      answer(e, Activity.RESULT_OK, new Intent(PERM_ACTION).putExtra(PERM_NAMES, names).putExtra(PERM_RESULTS, res));
      return;
    }
  }

  /**
   * Removes the request before delivering; requests with no result code, or whose caller is gone,
   * are dropped without a result.
   */
  private void answer(Ext e, int code, Intent data) {
    pending.remove(e);
    if (e.code() < 0 || e.caller() == null || e.caller().isDestroyed()) return;
    shadowOf(e.caller()).receiveResult(e.intent(), code, data);
  }

  // ---- running components as Android would ----

  /** Starts an activity intent the way the system would (launch modes, task flags, results). */
  @SuppressWarnings("unchecked")
  private void launch(Intent intent, int code, Activity caller) throws Exception {
    PackageManager pm = app.getPackageManager();
    ComponentName cn = intent.getComponent();
    // An implicit intent counts as in-app only when it resolves to an activity of this package;
    // otherwise cn stays null and the intent is treated as outside.
    if (cn == null) {
      ResolveInfo ri = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
      if (ri != null && ri.activityInfo != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
        cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
      }
    }
    ActivityInfo info = null;
    if (cn != null && cn.getPackageName().equals(app.getPackageName())) {
      try {
        info = pm.getActivityInfo(cn, 0);
      } catch (PackageManager.NameNotFoundException e) {
        // Thrown to the caller's guard, so it is recorded as an app error.
        throw new IllegalStateException("activity not in the manifest: " + cn.getClassName()
            + " (Android throws ActivityNotFoundException)");
      }
    }
    // Outside intents are logged and kept only when a result is expected; one with code below 0 is
    // removed at once since nobody waits for it.
    if (info == null) {
      Ext e = new Ext(intent, code, caller);
      pending.add(e);
      System.out.println("external intent: " + describe(intent) + (code >= 0 ? " (waits for an answer)" : ""));
      // A pick queued earlier answers a picture request as soon as it is made.
      if (queuedPick != null && code >= 0 && isPictureRequest(intent)) {
        File f = queuedPick;
        queuedPick = null;
        answerPicture(e, f);
      } else if (code < 0) {
        pending.remove(e);
      }
      return;
    }
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
    int flags = intent.getFlags();
    Act same = null;
    // same ends as the highest unfinished instance of this class in the stack.
    for (Act a : acts) if (a.a.getClass() == cls && !a.a.isFinishing()) same = a;
    boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
    boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
    // NEW_TASK together with CLEAR_TASK finishes the whole stack; reap ends those activities
    // later.
    if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      for (Act a : acts) a.a.finish();
    } else if (same != null && (singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
      for (Act a : acts.subList(acts.indexOf(same) + 1, acts.size())) a.a.finish();
      if (singleTask || singleTop) { deliverNewIntent(same, intent); return; }
      same.a.finish();
    } else if (same != null && same == top() && singleTop) {
      deliverNewIntent(same, intent);
      return;
    }
    Act prev = top();
    // Pauses the previous top before the new one is created, as the platform orders it; its stop
    // waits until the new one is visible.
    if (prev != null && prev.resumed) { prev.c.pause(); prev.resumed = false; }
    System.out.println("start activity: " + cls.getSimpleName() + " " + describe(intent));
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
    // req is kept only for result requests so reap returns a result to the caller.
    Act a = new Act(c, code >= 0 ? intent : null, caller);
    acts.add(a);
    try {
      c.create();
      // An activity that finishes in onCreate gets no start or resume; marking it stopped lets
      // reap destroy it without a stop.
      if (a.a.isFinishing()) { a.resumed = false; a.stopped = true; return; } // finished in onCreate
      c.start().postCreate(null).resume().visible().topActivityResumed(true);
    } catch (RuntimeException ex) {
      acts.remove(a);
      throw ex;
    }
    // Activities below an opaque new top are stopped; a translucent one leaves them paused but
    // started.
    for (Act b : acts) {
      if (b != a && !b.stopped && !b.a.isFinishing() && !translucent(a.a)) { b.c.stop(); b.stopped = true; }
    }
  }

  private void deliverNewIntent(Act a, Intent intent) {
    System.out.println("new intent to " + a.a.getClass().getSimpleName() + ": " + describe(intent));
    a.c.newIntent(intent);
  }

  /** Builds what the app started since the last look: activities, services; ends finished ones. */
  private void pump() throws Exception {
    ShadowApplication sa = shadowOf(app);
    List<IntentForResult> started = new ArrayList<>();
    // Collected in the reverse of the order the shadow hands them out.
    for (IntentForResult r; (r = sa.getNextStartedActivityForResult()) != null; ) started.add(0, r);
    sa.clearNextStartedActivities();
    // Taken before launching, so every start in this batch gets the same caller: the top when they
    // were requested.
    Act t = top(); // the caller of what was started since the last look
    for (IntentForResult r : started) guard("start " + describe(r.intent), () -> launch(r.intent, r.requestCode, t == null ? null : t.a));
    for (Intent si; (si = sa.getNextStartedService()) != null; ) { Intent i = si; guard("start service", () -> startService(i)); }
    // Only stopService calls that name a component end a service.
    for (Intent si; (si = sa.getNextStoppedService()) != null; ) if (si.getComponent() != null) stopService(si.getComponent().getClassName());
    for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
      // A service that called stopSelf is destroyed on the next pump.
      if (shadowOf(e.getValue().get()).isStoppedBySelf()) stopService(e.getKey());
    }
    reap();
  }

  /**
   * Creates a service once per class and sends each start to onStartCommand with a fresh start id,
   * as repeated startService calls do.
   */
  @SuppressWarnings("unchecked")
  private void startService(Intent intent) throws Exception {
    ComponentName cn = intent.getComponent();
    if (cn == null) {
      ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
      if (ri != null && ri.serviceInfo != null) cn = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
    }
    // Unresolved services or ones in other packages are only logged.
    if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
      System.out.println("external service intent: " + describe(intent));
      return;
    }
    app.getPackageManager().getServiceInfo(cn, 0); // throws when not in the manifest
    ServiceController<? extends Service> sc = services.get(cn.getClassName());
    if (sc == null) {
      System.out.println("start service: " + cn.getShortClassName());
      sc = Robolectric.buildService((Class<? extends Service>) Class.forName(cn.getClassName()), intent).create();
      services.put(cn.getClassName(), sc);
    }
    // startId counts up across all services for the whole run: 1, 2, 3.
    sc.withIntent(intent).startCommand(0, ++startId);
  }

  /**
   * A second stop of the same class finds nothing in services and does nothing.
   */
  private void stopService(String cls) {
    ServiceController<? extends Service> sc = services.remove(cls);
    if (sc == null) return;
    System.out.println("stop service: " + cls);
    guard("stop service", sc::destroy);
  }

  /** Ends finishing activities: pause, result to the caller, stop, destroy; resumes the new top. */
  private void reap() {
    // Copies the list because entries are removed while looping. Each finished one is paused if
    // still resumed, hands its result to a live caller when it was started for one, then is
    // stopped and destroyed.
    for (Act x : new ArrayList<>(acts)) {
      if (!x.a.isFinishing() && !x.a.isDestroyed()) continue;
      acts.remove(x);
      System.out.println("finish activity: " + x.a.getClass().getSimpleName());
      guard("pause", () -> { if (x.resumed) x.c.pause(); });
      if (x.req != null && x.caller != null && !x.caller.isDestroyed()) {
        // Code and data are what the activity set with setResult before finishing.
        guard("result", () -> shadowOf(x.caller).receiveResult(x.req, shadowOf(x.a).getResultCode(), shadowOf(x.a).getResultIntent()));
      }
      // stop is skipped when already stopped and destroy when already destroyed, so an activity
      // destroyed elsewhere is only taken off the stack.
      guard("destroy", () -> { if (!x.stopped) x.c.stop(); if (!x.a.isDestroyed()) x.c.destroy(); });
    }
    Act t = top();
    // A stopped new top comes back through restart before resume, matching the platform's order.
    if (t != null && !t.resumed) guard("resume", () -> {
      t.resumed = true;
      if (t.stopped) { t.stopped = false; t.c.restart(); }
      t.c.resume();
    });
  }

  /** Runs the main looper in step with real time until nothing changes, or the cap. */
  private void settle(long minMs, long capMs, long quietMs) {
    // Each loop advances the paused looper by the real time since the last idle, pumps new starts
    // and compares a screen signature. It returns once minMs has passed, no background work runs
    // and the signature has held for quietMs, or at the cap. With quiet 300, a screen that stops
    // changing at 800 ms returns near 1100 ms.
    long t0 = System.currentTimeMillis(), quiet = t0;
    String sig = null;
    while (true) {
      guard("main looper", () -> {
        long now = System.currentTimeMillis();
        // Clamped so a long gap such as a slow screenshot never moves timers more than one second,
        // and at least 1 ms so posted work runs.
        long d = Math.max(1, Math.min(1000, now - lastIdle));
        lastIdle = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d));
      });
      guard("pump", this::pump);
      String s = signature();
      long now = System.currentTimeMillis();
      if (!s.equals(sig)) { sig = s; quiet = now; }
      boolean busy = busy();
      if (now - t0 >= minMs && !busy && now - quiet >= quietMs) return;
      // Math.max lets a wait longer than the cap run to its full length.
      if (now - t0 >= Math.max(minMs, capMs)) {
        // Reported only for ordinary actions; a wait ending with work still running is expected.
        if (busy && minMs == 0) System.out.println("(background work still running after " + (now - t0) + " ms)");
        return;
      }
      // The 40 ms sleep lets network and worker threads progress in real time between looper
      // steps.
      try { Thread.sleep(40); } catch (InterruptedException e) { return; }
    }
  }

  /** Network calls (not the live stream) or coroutine IO workers still running. */
  private static boolean busy() {
    // Judged from thread names: any OkHttp request thread whose name lacks "sse", and any runnable
    // coroutine default worker whose stack holds no class in a .sse. package. A long-lived event
    // stream would otherwise keep settle busy until its cap.
    for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
      String n = e.getKey().getName();
      if (n.startsWith("OkHttp http") && !n.toLowerCase(Locale.ROOT).contains("sse")) return true;
      if (n.startsWith("DefaultDispatcher-worker") && e.getKey().getState() == Thread.State.RUNNABLE) {
        boolean stream = false;
        for (StackTraceElement f : e.getValue()) if (f.getClassName().contains(".sse.")) stream = true;
        if (!stream) return true;
      }
    }
    return false;
  }

  /**
   * Stack with resumed flags, services, pending count and the top window's view tree. Digits are
   * stripped, so a countdown ticking from 10 to 9 counts as no change, while a new view does.
   */
  private String signature() {
    StringBuilder sb = new StringBuilder();
    for (Act a : acts) sb.append(a.a.getClass().getName()).append(a.resumed).append(',');
    sb.append(services.keySet()).append(pending.size());
    List<View> ws = windows();
    sb.append(ws.size());
    if (!ws.isEmpty()) tree(ws.get(ws.size() - 1), 0, sb);
    return sb.toString().replaceAll("\\d", ""); // a ticking countdown is no change
  }

  // ---- windows, pictures, trees ----

  private Act top() {
    // Topmost activity not finishing; finished ones may still sit in acts until reap.
    for (int i = acts.size() - 1; i >= 0; i--) if (!acts.get(i).a.isFinishing()) return acts.get(i);
    return null;
  }

  /**
   * Reads windowIsTranslucent from the activity's theme; the TypedArray is recycled even on a
   * throw.
   */
  private static boolean translucent(Activity a) {
    TypedArray t = a.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
    try { return t.getBoolean(0, false); } finally { t.recycle(); }
  }

  /** Windows on screen, bottom first: the top opaque activity's and every later one it owns. */
  @SuppressWarnings("unchecked")
  private List<View> windows() {
    // Reads WindowManagerGlobal's private mViews list by reflection and copies it, so later
    // changes do not affect this pass.
    List<View> all;
    try {
      Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
      f.setAccessible(true);
      all = new ArrayList<>((List<View>) f.get(WindowManagerGlobal.getInstance()));
    } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    List<Activity> shown = new ArrayList<>();
    // From the top down through translucent activities, up to and including the first opaque one:
    // together these are what is visible.
    for (int i = acts.size() - 1; i >= 0; i--) {
      Activity a = acts.get(i).a;
      if (a.isFinishing()) continue;
      shown.add(a);
      if (!translucent(a)) break;
    }
    List<View> res = new ArrayList<>();
    // from becomes the index of the lowest shown activity's decor; every window listed after it
    // sits above.
    int from = all.size();
    for (Activity a : shown) {
      View d = a.getWindow().peekDecorView();
      // A decor not registered yet is still drawn when it belongs to the top activity and no shown
      // decor was found.
      int k = all.indexOf(d);
      if (k >= 0) from = Math.min(from, k);
      else if (d != null && a == shown.get(0) && from == all.size()) res.add(d);
    }
    for (int i = from; i < all.size(); i++) {
      View v = all.get(i);
      Activity owner = owner(v);
      // Hidden windows and windows owned by activities below the opaque one are left out; windows
      // with no activity context always count.
      if (v.getVisibility() == View.VISIBLE && (owner == null || shown.contains(owner))) res.add(v);
    }
    return res;
  }

  /** Windows a touch can reach, top first: stops below the first modal one. */
  private List<View> touchable() {
    // Goes top down and stops after the first window without FLAG_NOT_TOUCH_MODAL, so a dialog
    // hides the views behind it while a window with that flag lets the search go on below.
    List<View> ws = windows(), res = new ArrayList<>();
    for (int i = ws.size() - 1; i >= 0; i--) {
      res.add(ws.get(i));
      ViewGroup.LayoutParams lp = ws.get(i).getLayoutParams();
      if (!(lp instanceof WindowManager.LayoutParams)
          || (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) break;
    }
    return res;
  }

  private static Dialog dialogOf(View root) {
    // Finds the shown dialog whose window decor is this root; null for popups and activity
    // windows.
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d.getWindow() != null && d.getWindow().peekDecorView() == root) return d;
    return null;
  }

  /** The activity a window belongs to (its own decor, or a dialog/popup made with its context). */
  private Activity owner(View root) {
    // An activity's own decor first, else the Activity found by unwrapping the root's context.
    for (Act a : acts) if (a.a.getWindow().peekDecorView() == root) return a.a;
    return activityOf(root.getContext());
  }

  private static Activity activityOf(Context c) {
    // Unwraps ContextWrappers, e.g. a themed context, until an Activity appears; null when the
    // chain ends without one.
    while (c instanceof ContextWrapper) {
      if (c instanceof Activity) return (Activity) c;
      c = ((ContextWrapper) c).getBaseContext();
    }
    return null;
  }

  private void report(String action) {
    // Incremented first, so the launch report writes 00-launch.png.
    step++;
    // Runs of other characters become one underscore, and the name is cut to 60 characters before
    // .png.
    String name = String.format(Locale.ROOT, "%02d-%s.png", step, action.replaceAll("[^A-Za-z0-9_.-]+", "_"))
        .replaceAll("^(.{60}).*(\\.png)$", "$1$2");
    List<View> ws = windows();
    guard("screenshot", () -> {
      // A layout pass and a short idle first, so views changed since the last frame are measured
      // before drawing.
      for (View v : ws) v.requestLayout();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      int w = app.getResources().getDisplayMetrics().widthPixels, h = app.getResources().getDisplayMetrics().heightPixels;
      Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      Canvas cv = new Canvas(bmp);
      // Black shows where no window covers the screen.
      cv.drawColor(Color.BLACK);
      // Bottom window first; only windows above the first may dim what lies below them.
      for (int i = 0; i < ws.size(); i++) drawWindow(cv, ws.get(i), i > 0, w, h);
      savePng(bmp, new File(out, name));
    });
    System.out.println("[screen] " + new File(out, name).getPath());
    if (ws.isEmpty()) System.out.println("(no window: the app shows nothing)");
    else {
      View top = ws.get(ws.size() - 1);
      Activity owner = owner(top);
      Dialog d = dialogOf(top);
      // An activity window prints its class; any other window prints the dialog or root class and
      // the activity it sits over.
      System.out.println("[window] " + (owner != null && top == owner.getWindow().peekDecorView()
          ? owner.getClass().getSimpleName() : (d != null ? d.getClass().getName() : top.getClass().getSimpleName())
          + " over " + (owner == null ? "-" : owner.getClass().getSimpleName())));
      StringBuilder sb = new StringBuilder();
      tree(top, 0, sb);
      System.out.print(sb);
    }
    List<String> as = new ArrayList<>(), ps = new ArrayList<>();
    for (Act a : acts) as.add(a.a.getClass().getSimpleName() + (a.resumed ? "" : a.stopped ? "(stopped)" : "(paused)"));
    for (Ext e : pending) ps.add(describe(e.intent()));
    Act t = top();
    System.out.println("[status] top=" + (t == null ? "-" : t.a.getClass().getSimpleName()) + " activities=" + as
        + " services=" + services.keySet().stream().map(s -> s.substring(s.lastIndexOf('.') + 1)).toList()
        + " pending=" + ps + (queuedPick != null ? " queued-pick=" + queuedPick : ""));
    guard("status", this::events);
  }

  private void events() throws Exception {
    // Only the latest toast text is shown; earlier unseen ones are counted, so three new toasts
    // print the last and "(+2 earlier)".
    if (ShadowToast.shownToastCount() > toastCount) {
      System.out.println("[toast] " + ShadowToast.getTextOfLatestToast()
          + (ShadowToast.shownToastCount() - toastCount > 1 ? " (+" + (ShadowToast.shownToastCount() - toastCount - 1) + " earlier)" : ""));
      toastCount = ShadowToast.shownToastCount();
    }
    List<Notification> ns = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    // Starts at the count already printed, so each notification prints once while earlier ones
    // stay in the list.
    for (int i = notificationCount; i < ns.size(); i++) {
      Bundle x = ns.get(i).extras;
      System.out.println("[notification] " + x.getCharSequence(Notification.EXTRA_TITLE) + " | " + x.getCharSequence(Notification.EXTRA_TEXT));
    }
    notificationCount = ns.size();
    if (noWallpaper) return;
    try {
      WallpaperManager wm = WallpaperManager.getInstance(app);
      Bitmap lock = shadowOf(wm).getBitmap(WallpaperManager.FLAG_LOCK), home = shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM);
      if (lock != null && lock != lastLockWallpaper) saveWallpaper(lastLockWallpaper = lock, "lock");
      if (home != null && home != lastHomeWallpaper) saveWallpaper(lastHomeWallpaper = home, "home");
    } catch (LinkageError e) {
      noWallpaper = true;
      System.out.println("[wallpaper] not readable in this host: " + e);
    }
  }

  private void saveWallpaper(Bitmap b, String which) throws Exception {
    // Named with the current step, so the wallpaper PNG sits next to the screenshot of the action
    // that set it.
    File f = new File(out, String.format(Locale.ROOT, "%02d-wallpaper-%s.png", step, which));
    savePng(b, f);
    System.out.println("[wallpaper] " + which + " screen set (" + b.getWidth() + "x" + b.getHeight() + "): " + f.getPath());
  }

  /**
   * Draws a window at its screen position. A window above others with FLAG_DIM_BEHIND first
   * darkens everything drawn so far by dimAmount, e.g. 0.6 gives black at alpha 153.
   */
  private static void drawWindow(Canvas cv, View v, boolean above, int w, int h) {
    ViewGroup.LayoutParams lp0 = v.getLayoutParams();
    WindowManager.LayoutParams lp = lp0 instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) lp0 : null;
    if (above && lp != null && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
      cv.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
    }
    // A window never laid out is measured at most screen size and laid out at the origin.
    if (v.getWidth() == 0 || v.getHeight() == 0) {
      v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
      v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
    int[] xy = new int[2];
    v.getLocationOnScreen(xy);
    // A window smaller than the screen that reports origin 0,0 is placed by its gravity (CENTER
    // when unset) and x/y offsets: a centred 600x400 dialog on 720x1280 lands at 60,440.
    if (xy[0] == 0 && xy[1] == 0 && lp != null && (v.getWidth() < w || v.getHeight() < h)) {
      Rect r = new Rect();
      Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, v.getWidth(), v.getHeight(),
          new Rect(0, 0, w, h), lp.x, lp.y, r);
      xy[0] = r.left;
      xy[1] = r.top;
    }
    cv.save();
    cv.translate(xy[0], xy[1]);
    v.draw(cv);
    cv.restore();
  }

  private void tree(View v, int depth, StringBuilder sb) {
    // Two spaces per depth; a hidden view prints with [hidden] but its children do not print.
    sb.append("  ".repeat(depth)).append(describe(v));
    if (v.getVisibility() != View.VISIBLE) { sb.append(" [hidden]\n"); return; }
    sb.append('\n');
    if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), depth + 1, sb);
  }

  private String describe(View v) {
    // Anonymous classes have an empty simple name, so the full name is used.
    StringBuilder sb = new StringBuilder(v.getClass().getSimpleName().isEmpty() ? v.getClass().getName() : v.getClass().getSimpleName());
    String id = idName(v);
    if (id != null) sb.append(" #").append(id);
    // Text first; an empty EditText shows its hint; views that are not text show their content
    // description.
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) sb.append(" \"").append(clip(t)).append('"');
      else if (v instanceof EditText && ((TextView) v).getHint() != null) sb.append(" (hint \"").append(clip(((TextView) v).getHint())).append("\")");
    } else if (v.getContentDescription() != null) {
      sb.append(" (desc \"").append(clip(v.getContentDescription())).append("\")");
    }
    if (v instanceof Checkable && ((Checkable) v).isChecked()) sb.append(" [checked]");
    if (!v.isEnabled()) sb.append(" [disabled]");
    return sb.toString();
  }

  private static String clip(CharSequence t) {
    String s = t.toString().replace("\n", "\\n");
    // Cut to 60 characters plus an ellipsis; newlines print as \n so one view stays on one line.
    return s.length() > 60 ? s.substring(0, 60) + "…" : s;
  }

  private static String idName(View v) {
    if (v.getId() == View.NO_ID) return null;
    // Ids with no resource entry, e.g. generated ones, yield null instead of failing.
    try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return null; }
  }

  /** Views in a window matching a key: id name, then link text, then text/hint/description, then part of it. */
  private List<Object> matches(View root, String key) {
    // Tries kinds in order and stops at the first that hits: exact id name (case-sensitive),
    // clickable span text containing the key, exact case-insensitive text/hint/description, then a
    // substring of those. So "Save" hits a "Save" button before "Save draft".
    List<View> all = new ArrayList<>();
    // Only visible views, depth first in tree order, so #n counts in that order.
    collect(root, all);
    List<Object> hits = new ArrayList<>();
    for (View v : all) if (key.equals(idName(v))) hits.add(v);
    if (!hits.isEmpty()) return hits;
    String k = key.toLowerCase(Locale.ROOT);
    for (View v : all) {
      if (!(v instanceof TextView tv) || !(tv.getText() instanceof Spanned sp)) continue;
      for (ClickableSpan s : sp.getSpans(0, sp.length(), ClickableSpan.class)) {
        String part = sp.subSequence(sp.getSpanStart(s), sp.getSpanEnd(s)).toString().toLowerCase(Locale.ROOT);
        if (part.equals(k) || part.contains(k)) hits.add(new Object[] {v, s});
      }
    }
    if (!hits.isEmpty()) return hits;
    // Pass 0 needs whole-text equality and pass 1 a substring; the loop ends after the first pass
    // that finds anything.
    for (int pass = 0; pass < 2 && hits.isEmpty(); pass++) {
      for (View v : all) {
        for (CharSequence c : new CharSequence[] {v instanceof TextView ? ((TextView) v).getText() : null,
            v instanceof EditText ? ((TextView) v).getHint() : null, v.getContentDescription()}) {
          if (c == null) continue;
          String s = c.toString().trim().toLowerCase(Locale.ROOT);
          // break adds each view once even when both its text and description match.
          if (pass == 0 ? s.equals(k) : s.contains(k)) { hits.add(v); break; }
        }
      }
    }
    return hits;
  }

  private static void collect(View v, List<View> into) {
    // A hidden view hides its whole subtree.
    if (v.getVisibility() != View.VISIBLE) return;
    into.add(v);
    if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), into);
  }

  private View find(String key) {
    // First view match across touchable windows, top first; link spans are skipped.
    for (View w : touchable()) for (Object o : matches(w, key)) if (o instanceof View) return (View) o;
    return null;
  }

  /** A finger tap at the middle of a view, through its window. */
  private static void touch(View v) {
    // Coordinates are in window space because the events go to the root view; UP 50 ms after DOWN
    // reads as a tap, not a long press.
    int[] xy = new int[2];
    v.getLocationInWindow(xy);
    float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  // ---- small helpers ----

  private static Intent inner(Intent i) {
    // ACTION_CHOOSER carries the real request in EXTRA_INTENT; any other intent is its own inner
    // one.
    Intent in = Intent.ACTION_CHOOSER.equals(i.getAction()) ? i.getParcelableExtra(Intent.EXTRA_INTENT) : null;
    return in != null ? in : i;
  }

  private static boolean isPictureRequest(Intent i) {
    String a = inner(i).getAction();
    // Gallery, document, photo-picker and camera requests all accept a picked file.
    return Intent.ACTION_PICK.equals(a) || Intent.ACTION_GET_CONTENT.equals(a) || Intent.ACTION_OPEN_DOCUMENT.equals(a)
        || MediaStore.ACTION_PICK_IMAGES.equals(a) || MediaStore.ACTION_IMAGE_CAPTURE.equals(a);
  }

  private static String describe(Intent i) {
    StringBuilder sb = new StringBuilder("{");
    if (i.getAction() != null) sb.append("act=").append(i.getAction()).append(' ');
    if (i.getData() != null) sb.append("dat=").append(i.getData()).append(' ');
    if (i.getType() != null) sb.append("typ=").append(i.getType()).append(' ');
    if (i.getComponent() != null) sb.append("cmp=").append(i.getComponent().getShortClassName()).append(' ');
    // Only key names, sorted, so the log stays short and stable.
    if (i.getExtras() != null && !i.getExtras().isEmpty()) sb.append("extras=").append(new TreeSet<>(i.getExtras().keySet())).append(' ');
    if (Intent.ACTION_CHOOSER.equals(i.getAction()) && inner(i) != i) sb.append("of ").append(describe(inner(i)));
    return sb.toString().trim() + "}";
  }

  private void miss(String msg) {
    // Counted toward the final verdict; the run goes on.
    failures++;
    System.out.println("FAILED ACTION: " + msg);
  }

  private void appError(String where, Throwable t) {
    while ((t instanceof InvocationTargetException || t.getClass() == RuntimeException.class) && t.getCause() != null) t = t.getCause();
    appErrors.add(where + ": " + t);
    System.out.println("APP ERROR (" + where + "):");
    t.printStackTrace(System.out);
  }

  /**
   * Like Runnable, but may throw checked exceptions.
   */
  private interface Step { void run() throws Exception; }

  private void guard(String where, Step s) {
    // Catches Throwable, so errors such as StackOverflowError in app code are recorded too.
    try { s.run(); } catch (Throwable t) { appError(where, t); }
  }

  private static void savePng(Bitmap b, File f) throws IOException {
    // The quality 100 is ignored for PNG, which is lossless.
    try (FileOutputStream os = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, os); }
  }

  private static void deleteTree(File f) {
    // Children go before their directory, since a non-empty directory cannot be deleted; a missing
    // path does nothing.
    File[] kids = f.listFiles();
    if (kids != null) for (File k : kids) deleteTree(k);
    f.delete();
  }
}
