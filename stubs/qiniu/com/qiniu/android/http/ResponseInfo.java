// Stand-in for the Qiniu upload SDK (the served 7.5.2 lacks these calls): the outcome of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** Status code used when no HTTP answer was received. */
    public static final int NetworkError = -1;
    public static final int InvalidArgument = -4;

    public final int statusCode;
    public final String error; // null when OK
    public final String key;

    public ResponseInfo(int statusCode, String error, String key) {
        this.statusCode = statusCode;
        this.error = error;
        this.key = key;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{status=" + statusCode + ", key=" + key + ", error=" + error + "}";
    }
}
