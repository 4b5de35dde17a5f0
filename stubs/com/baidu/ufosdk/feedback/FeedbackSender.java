/*
 * Stand-in for the feedback (UFO) SDK's sender: no feedback server can be had, so each message,
 * upload and status code is kept as one JSON line (with the user the SDK was given) in
 * files/ufo/feedback.log, the queue a sender would post.
 */
package com.baidu.ufosdk.feedback;

import android.content.Context;
import android.util.Log;

import com.baidu.ufosdk.UfoSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FeedbackSender {
    private static final String TAG = "FeedbackSender";
    private static Context sContext;

    private FeedbackSender() {
    }

    public static synchronized void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static File getQueueFile(Context context) {
        return new File(context.getFilesDir(), "ufo/feedback.log");
    }

    public static void sendText(Context context, String feedbackId, String text) {
        init(context);
        record("text", feedbackId, text, -1);
    }

    public static void uploadText(Context context, String feedbackId, String text) {
        init(context);
        record("upload", feedbackId, text, -1);
    }

    public static void sendCode(String feedbackId, int code) {
        record("code", feedbackId, null, code);
    }

    private static synchronized void record(String kind, String feedbackId, String text, int code) {
        if (sContext == null) {
            Log.w(TAG, "no context for " + kind);
            return;
        }
        File file = getQueueFile(sContext);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, true)) {
            JSONObject line = new JSONObject().put("kind", kind).put("id", feedbackId).putOpt("text", text)
                    .put("uid", UfoSDK.userId).put("cuid", UfoSDK.cuid).put("time", System.currentTimeMillis());
            if (code >= 0) {
                line.put("code", code);
            }
            out.write((line + "\n").getBytes("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "record " + kind, e);
        }
    }
}
