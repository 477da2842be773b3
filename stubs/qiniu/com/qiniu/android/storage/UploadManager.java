// Stand-in for the Qiniu upload SDK (the served 7.5.2 lacks these calls): uploads a file over HTTP as POST <upload_url>?token=..&key=.. with the raw bytes as body.
package com.qiniu.android.storage;

import android.content.ContentResolver;
import android.net.Uri;

import com.qiniu.android.http.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * Blocks until the upload ends. file:// Uris are read directly; other Uris need a resolver.
     * HTTP 200 is OK; anything else gives an error ResponseInfo.
     */
    public ResponseInfo syncPut(Uri uri, ContentResolver resolver, String key, String token, UploadOptions options) {
        // options is ignored, and there is no retry or switch to another upload host as the Qiniu
        // SDK has.
        if (uri == null || token == null) return new ResponseInfo(ResponseInfo.InvalidArgument, "no file or token", key);
        byte[] body;
        try (InputStream in = open(uri, resolver)) {
            body = readAll(in);
        } catch (IOException e) {
            return new ResponseInfo(ResponseInfo.InvalidArgument, "cannot read " + uri + ": " + e.getMessage(), key);
        }
        HttpURLConnection conn = null;
        try {
            // Unlike the Qiniu SDK, which sends a multipart form with token, key and file fields,
            // this stub posts the whole file as a raw octet-stream body with token and key in the
            // query string.
            String url = uploadUrl(token) + "?token=" + URLEncoder.encode(token, "UTF-8")
                    + "&key=" + URLEncoder.encode(key == null ? "" : key, "UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(30_000);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int status = conn.getResponseCode();
            if (status == 200) return new ResponseInfo(status, null, key);
            InputStream err = conn.getErrorStream();
            String message = err == null ? "HTTP " + status : new String(readAll(err), "UTF-8");
            return new ResponseInfo(status, message, key);
        } catch (IOException e) {
            return new ResponseInfo(ResponseInfo.NetworkError, e.toString(), key);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Like the SDK, reads the upload host from the token's policy (last part, base64url JSON); else the setting. */
    private String uploadUrl(String token) {
        try {
            String policy = token.substring(token.lastIndexOf(':') + 1);
            String json = new String(android.util.Base64.decode(policy, android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP), "UTF-8");
            String url = new org.json.JSONObject(json).optString("upload_url", "");
            if (!url.isEmpty()) return url;
        } catch (Exception ignored) {
            // not a policy token
        }
        return config.uploadUrl;
    }

    private static InputStream open(Uri uri, ContentResolver resolver) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new FileInputStream(new File(uri.getPath()));
        if (resolver == null) throw new IOException("a ContentResolver is needed for " + uri.getScheme() + " Uris");
        InputStream in = resolver.openInputStream(uri);
        if (in == null) throw new IOException("no stream");
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
