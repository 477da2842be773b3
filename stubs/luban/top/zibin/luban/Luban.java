// Stand-in for Luban (not served): compresses images: files under ignoreBy KB are kept, others are downsampled and saved as JPEG in the target folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1920; // longest side after downsampling

    private final Context context;
    private final List<File> sources = new ArrayList<>();
    private int ignoreByKb = 100;
    private String targetDir;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        sources.add(file);
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreByKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    /** Compresses every loaded file, in order, on the calling thread. */
    public List<File> get() throws IOException {
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        List<File> out = new ArrayList<>();
        for (File src : sources) out.add(compress(src, dir));
        return out;
    }

    private File compress(File src, File dir) throws IOException {
        if (src.length() <= ignoreByKb * 1024L) return src;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + src);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        // The stub applies no EXIF rotation, unlike Luban.
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), opts);
        if (bitmap == null) throw new IOException("cannot decode " + src);
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream os = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
