/*
 * A Runnable that hands the stored text and the activity's feedbackId to
 * FeedbackSender.uploadText. It uses the application context rather than the activity.
 */
package com.baidu.ufosdk.ui;

import android.content.Context;

import com.baidu.ufosdk.UfoSDK;
import com.baidu.ufosdk.feedback.FeedbackSender;

public final class FeedbackUploadTask implements Runnable
{
  public FeedbackInputHandler feedback;
  public FeedbackInputActivity activity;
  public String text;

  public FeedbackUploadTask(FeedbackInputHandler feedback, FeedbackInputActivity activity, String text) {
    this.feedback = feedback;
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void run() {
    // The context and the id are both read when run executes, so they reflect the activity's state
    // at that moment, not at construction.
    Context applicationContext = this.activity.getApplicationContext();
    String clientid = UfoSDK.clientid;
    FeedbackSender.uploadText(applicationContext, this.activity.feedbackId, this.text);
  }
}
