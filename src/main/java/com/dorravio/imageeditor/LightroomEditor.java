package com.dorravio.imageeditor;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.dorravio.imageeditor.ui.ImageEditorActivity;

/**
 * Entry of the picture editor. build() gives the Intent to start for a result; the result Intent
 * carries the edited file's path as {@link #RESULT_IMAGE_SAVE_PATH}.
 */
public final class LightroomEditor {
    public static final String EXTRA_SOURCE_URI = "editor_source_uri";
    public static final String EXTRA_IMAGE_URI = "editor_image_uri";
    public static final String EXTRA_EDITOR_MODE = "editor_mode";
    public static final String RESULT_IMAGE_SAVE_PATH = "result_image_save_path";

    private LightroomEditor() {
    }

    public static class Builder {
        private final Uri sourceUri;
        private final Uri imageUri;
        private final Fragment fragment;
        private EditorMode editorMode = EditorMode.SINGLE_EDIT;

        /**
         * @param sourceUri the original picture
         * @param imageUri  the picture to edit (the cropped one)
         */
        public Builder(Uri sourceUri, Uri imageUri, Fragment fragment) {
            this.sourceUri = sourceUri;
            this.imageUri = imageUri;
            this.fragment = fragment;
        }

        public Builder setEditorMode(EditorMode mode) {
            this.editorMode = mode;
            return this;
        }

        public Intent build() {
            return new Intent(fragment.requireContext(), ImageEditorActivity.class)
                    .putExtra(EXTRA_SOURCE_URI, sourceUri)
                    .putExtra(EXTRA_IMAGE_URI, imageUri != null ? imageUri : sourceUri)
                    .putExtra(EXTRA_EDITOR_MODE, editorMode.name());
        }
    }
}
