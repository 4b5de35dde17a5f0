package com.baidu.netdisk.transfer.transmitter;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the error body the streaming server answers instead of a playlist or a video piece:
 * {"error_code": .., "error_msg": .., "redo": ..}, redo being how often the playlist may be
 * fetched again.
 */
public final class M3u8ErrorParser {
    public static final String TAG = "M3u8ErrorParser";

    private M3u8ErrorParser() {
    }

    /** The body's error_code; -1 when the body names none. */
    public static int parseErrorCode(String body) {
        JSONObject json = parse(body);
        return json == null ? -1 : json.optInt("error_code", -1);
    }

    /** The body's error_msg, null when it names none. */
    public static String parseErrorMessage(String body) {
        JSONObject json = parse(body);
        return json == null || !json.has("error_msg") ? null : json.optString("error_msg");
    }

    /** How often the playlist may be fetched again; -1 when the server allows no redo. */
    public static int parseRedoCount(String body) {
        JSONObject json = parse(body);
        return json == null ? -1 : json.optInt("redo", -1);
    }

    /** The whole stream as UTF-8 text; the stream is closed. */
    public static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static JSONObject parse(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            DebugLog.d(TAG, "not a json error body: " + e.getMessage());
            return null;
        }
    }
}
