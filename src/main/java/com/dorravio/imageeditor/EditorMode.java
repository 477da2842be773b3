package com.dorravio.imageeditor;

/**
 * How the editor opens. SINGLE_EDIT: only the edit screen (text and stickers), the picture is
 * already cropped.
 */
public enum EditorMode {
    SINGLE_EDIT
}
