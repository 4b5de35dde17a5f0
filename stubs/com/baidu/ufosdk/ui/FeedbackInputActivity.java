/*
 * Stand-in for the feedback (UFO) SDK's feedback screen: shows FeedbackInputDialog; a submitted
 * text goes to FeedbackSender and closes the screen, cancelling sends the close code.
 */
package com.baidu.ufosdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.UUID;

public class FeedbackInputActivity extends Activity {
    public String feedbackId;
    public FeedbackInputDialog dialog;
    private FeedbackInputHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackId = UUID.randomUUID().toString();
        handler = new FeedbackInputHandler(this);
        dialog = new FeedbackInputDialog(this, "");
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onCancel() {
                handler.close();
                dialog.dismiss();
                finish();
            }

            @Override
            public void onSubmit(String text) {
                dialog.dismiss();
                handler.submit(text);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
