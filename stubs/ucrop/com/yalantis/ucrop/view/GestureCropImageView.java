// Stand-in for uCrop (the served 2.2.0 does not fit the calls): shows the picture so that its centre crop at the target ratio fills the crop frame, and saves that crop (no gestures).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GestureCropImageView extends ImageView {
    private static final int MAX_DECODE_SIDE = 2048;

    private Bitmap bitmap;
    private Uri inputUri, outputUri;
    private float targetAspectRatio; // 0: the picture's own ratio (whole picture)
    private int maxResultWidth, maxResultHeight;
    OverlayView overlay;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix is set only by layoutCrop, and touches do nothing, unlike uCrop's view, which
        // pans, pinches and rotates the picture under the frame.
        setScaleType(ScaleType.MATRIX);
    }

    /** Loads the picture (downsampled to at most 2048 px a side); the crop will be written to output. */
    public void setImageUri(Uri input, Uri output) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIDE) sample *= 2;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = open(input)) {
            decoded = BitmapFactory.decodeStream(in, null, opts);
        }
        if (decoded == null) throw new IOException("cannot decode " + input);
        inputUri = input;
        outputUri = output;
        bitmap = decoded;
        setImageBitmap(decoded);
        layoutCrop();
    }

    public Uri getImageInputUri() { return inputUri; }

    public Uri getImageOutputUri() { return outputUri; }

    public float getTargetAspectRatio() { return targetAspectRatio; }

    public void setTargetAspectRatio(float ratio) { targetAspectRatio = ratio; layoutCrop(); }

    public void setMaxResultImageSizeX(int px) { maxResultWidth = px; }

    public void setMaxResultImageSizeY(int px) { maxResultHeight = px; }

    /** Crops on a background thread; the callback runs on the main thread. */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        final Bitmap source = bitmap;
        final Uri out = outputUri;
        Handler main = new Handler(Looper.getMainLooper());
        if (source == null || out == null) {
            main.post(() -> callback.onCropFailure(new IllegalStateException("no image or output Uri")));
            return;
        }
        new Thread(() -> {
            try {
                Rect r = cropRect(source.getWidth(), source.getHeight());
                // The crop is always the centred rectangle from cropRect, in pixels of the
                // possibly downsampled bitmap, so offsetX and offsetY are its top-left corner
                // there; no user gesture can move or resize it.
                Bitmap cropped = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
                float scale = 1f;
                if (maxResultWidth > 0) scale = Math.min(scale, maxResultWidth / (float) r.width());
                if (maxResultHeight > 0) scale = Math.min(scale, maxResultHeight / (float) r.height());
                if (scale < 1f) cropped = Bitmap.createScaledBitmap(cropped,
                        Math.max(1, Math.round(r.width() * scale)), Math.max(1, Math.round(r.height() * scale)), true);
                try (OutputStream os = openOut(out)) {
                    cropped.compress(format, quality, os);
                }
                final int w = cropped.getWidth(), h = cropped.getHeight();
                main.post(() -> callback.onBitmapCropped(out, r.left, r.top, w, h));
            } catch (Exception e) {
                main.post(() -> callback.onCropFailure(e));
            }
        }, "ucrop-save").start();
    }

    /** The largest centred rectangle of the target ratio inside a w x h picture. */
    private Rect cropRect(int w, int h) {
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : w / (float) h;
        int cw = w, ch = Math.round(w / ratio);
        if (ch > h) { ch = h; cw = Math.round(h * ratio); }
        int left = (w - cw) / 2, top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCrop();
    }

    /** Frame = largest rectangle of the crop's ratio centred in the view; the crop region fills it. */
    void layoutCrop() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        Rect crop = cropRect(bitmap.getWidth(), bitmap.getHeight());
        float ratio = crop.width() / (float) crop.height();
        float fw = getWidth(), fh = fw / ratio;
        if (fh > getHeight()) { fh = getHeight(); fw = fh * ratio; }
        RectF frame = new RectF((getWidth() - fw) / 2, (getHeight() - fh) / 2, (getWidth() + fw) / 2, (getHeight() + fh) / 2);
        float scale = fw / crop.width();
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(frame.left - crop.left * scale, frame.top - crop.top * scale);
        setImageMatrix(m);
        if (overlay != null) overlay.setCropRect(frame);
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new FileInputStream(new File(uri.getPath()));
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }

    private OutputStream openOut(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File f = new File(uri.getPath());
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            return new FileOutputStream(f);
        }
        OutputStream os = getContext().getContentResolver().openOutputStream(uri);
        if (os == null) throw new IOException("cannot write " + uri);
        return os;
    }
}
