// Stand-in for the Qiniu upload SDK (the served 7.5.2 lacks these calls): per-upload options (the app passes none).
package com.qiniu.android.storage;

/**
 * Unlike the SDK's UploadOptions, it carries no progress or cancel hooks.
 */
public final class UploadOptions {
}
