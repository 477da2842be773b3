// Stand-in for MMKV (its native .so cannot load on the JVM): a key-value store kept in <filesDir>/mmkv/<id>.properties, written through on every change.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String id;
    private File file;         // resolved on first use, so an instance may be made before initialize
    private Properties values; // loaded on first use

    private MMKV(String id) {
        this.id = id;
    }

    /**
     * Sets the folder (<filesDir>/mmkv, or the JVM host's folder given by the system property
     * "looklock.mmkv.dir", where the start command keeps data between runs) and returns its path.
     */
    public static synchronized String initialize(Context context) {
        String hostDir = System.getProperty("looklock.mmkv.dir");
        File dir = hostDir != null ? new File(hostDir)
                : new File(context.getApplicationContext().getFilesDir(), "mmkv");
        if (!dir.equals(rootDir)) instances.clear();
        rootDir = dir;
        return dir.getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    /** One instance per id; the mode makes no difference in one JVM process. */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        // Unlike MMKV, whose mmkvWithID throws IllegalStateException when initialize has not run,
        // this stub hands out the instance anyway and throws only at its first read or write, from
        // load().
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID);
            instances.put(mmapID, kv);
        }
        return kv;
    }

    // ---- write ----

    public boolean encode(String key, boolean value) { return put(key, String.valueOf(value)); }

    public boolean encode(String key, int value) { return put(key, String.valueOf(value)); }

    public boolean encode(String key, long value) { return put(key, String.valueOf(value)); }

    /** A null value removes the key. */
    public boolean encode(String key, String value) { return put(key, value); }

    /** Stored as the Base64 of the parcel bytes; a null value removes the key. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    // ---- read ----

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) { return get(key); }

    public String decodeString(String key, String defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : v;
    }

    /** Rebuilds the value through the class's static CREATOR; null when absent or unreadable. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String v = get(key);
        if (v == null || tClass == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(v, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    // ---- storage ----

    private synchronized String get(String key) {
        return load().getProperty(key);
    }

    /**
     * Each change rewrites the whole properties file through a .tmp file and a rename and returns
     * false on a write error, unlike MMKV, which writes into a memory-mapped file.
     */
    private synchronized boolean put(String key, String value) {
        Properties p = load();
        if (value == null) p.remove(key); else p.setProperty(key, value);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            p.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }

    private Properties load() {
        File current;
        synchronized (MMKV.class) {
            if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
            current = new File(rootDir, id + ".properties");
        }
        // A new initialize() folder (a new app data dir) is read afresh.
        if (values == null || !current.equals(file)) {
            file = current;
            values = new Properties();
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException ignored) {
                    // an unreadable file starts empty
                }
            }
        }
        return values;
    }
}
