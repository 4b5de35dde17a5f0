/*
 * Stand-in for the feedback (UFO) SDK's screen handler: runs the send tasks off the main thread
 * and closes the screen on the main thread once a message went out.
 */
package com.baidu.ufosdk.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FeedbackInputHandler extends Handler {
    public static final int MSG_SENT = 1;

    private final FeedbackInputActivity activity;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public FeedbackInputHandler(FeedbackInputActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    public void submit(final String text) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                new FeedbackSendTask(FeedbackInputHandler.this, activity, text).run();
                sendEmptyMessage(MSG_SENT);
            }
        });
    }

    public void close() {
        worker.execute(new FeedbackCloseTask(this, activity));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SENT) {
            activity.finish();
        }
    }
}
