// Stand-in for uCrop (the served 2.2.0 does not fit the calls): a plain screen showing the picture with its crop frame; "Crop" saves the centre crop as JPEG to the output Uri and returns it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

public class UCropActivity extends Activity {
    private GestureCropImageView cropImageView;
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int widgetColor = intent.getIntExtra(UCrop.Options.TOOLBAR_WIDGET_COLOR, Color.WHITE);
        String title = intent.getStringExtra(UCrop.Options.TOOLBAR_TITLE);
        if (intent.hasExtra(UCrop.Options.STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.STATUS_BAR_COLOR, Color.BLACK));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true); // keeps the toolbar below the status bar when drawing edge to edge
        root.setBackgroundColor(intent.getIntExtra(UCrop.Options.ROOT_BACKGROUND_COLOR, Color.BLACK));

        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(intent.getIntExtra(UCrop.Options.TOOLBAR_COLOR, Color.BLACK));
        int pad = dp(16);
        TextView cancel = text("Cancel", widgetColor, pad);
        TextView titleView = text(title == null ? "" : title, widgetColor, pad);
        titleView.setGravity(Gravity.CENTER);
        TextView crop = text("Crop", widgetColor, pad);
        toolbar.addView(cancel);
        toolbar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        toolbar.addView(crop);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(56)));

        UCropView cropView = new UCropView(this);
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        cropView.getOverlayView().setCircleDimmedLayer(intent.getBooleanExtra(UCrop.Options.CIRCLE_DIMMED_LAYER, false));
        cropImageView = cropView.getCropImageView();
        float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        if (x > 0 && y > 0) cropImageView.setTargetAspectRatio(x / y);
        cropImageView.setMaxResultImageSizeX(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        cropImageView.setMaxResultImageSizeY(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        try {
            Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
            Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            if (input == null || output == null) throw new IllegalArgumentException("input and output Uris are required");
            // The picture is decoded here on the main thread, unlike uCrop, which loads it in the
            // background.
            cropImageView.setImageUri(input, output);
        } catch (Exception e) {
            finishWithError(e);
            return;
        }

        cancel.setOnClickListener(v -> finish()); // RESULT_CANCELED
        crop.setOnClickListener(v -> cropAndFinish());
    }

    private void cropAndFinish() {
        if (saving) return;
        saving = true;
        // Format and quality are fixed at JPEG 90, uCrop's defaults, because these Options have no
        // compression settings.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // Unlike uCrop, the result has no offset X/Y extras; the offsets passed to the
                // callback are dropped.
                setResult(RESULT_OK, new Intent()
                        .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                        .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, imageWidth / (float) imageHeight)
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight));
                finish();
            }

            @Override
            public void onCropFailure(Throwable t) {
                finishWithError(t);
            }
        });
    }

    private void finishWithError(Throwable t) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, t));
        finish();
    }

    private TextView text(String s, int color, int pad) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setPadding(pad, 0, pad, 0);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMinHeight(dp(48));
        return t;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
