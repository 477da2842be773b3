// Stand-in for the Qiniu upload SDK (the served 7.5.2 lacks these calls): upload settings; uploads go to the local backend stand-in.
package com.qiniu.android.storage;

public final class Configuration {
    /** System property naming the upload endpoint. */
    public static final String UPLOAD_URL_PROPERTY = "looklock.upload_url";

    public final boolean accelerateUploading;
    public final String uploadUrl;

    private Configuration(Builder b) {
        accelerateUploading = b.accelerateUploading;
        // Fallback when the token names no upload URL: the app's server setting (Urls.BASE_URL).
        uploadUrl = System.getProperty(UPLOAD_URL_PROPERTY,
                System.getProperty("looklock.base_url", "http://127.0.0.1:8765") + "/upload");
    }

    public static class Builder {
        private boolean accelerateUploading;

        /** Kept for the caller; makes no difference here. */
        public Builder accelerateUploading(boolean value) {
            accelerateUploading = value;
            return this;
        }

        public Configuration buildV2() {
            return new Configuration(this);
        }
    }
}
