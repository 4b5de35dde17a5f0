/*
 * A Runnable that passes the stored text and the activity's current feedbackId to
 * FeedbackSender.sendText with the application context. The id is read at run time, not at
 * construction, and run doesn't use the handler.
 */
package com.baidu.ufosdk.ui;

import com.baidu.ufosdk.feedback.FeedbackSender;

public final class FeedbackSendTask implements Runnable
{
  public FeedbackInputHandler feedback;
  public FeedbackInputActivity activity;
  public String text;

  public FeedbackSendTask(FeedbackInputHandler feedback, FeedbackInputActivity activity, String text) {
    this.feedback = feedback;
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void run() {
    FeedbackSender.sendText(this.activity.getApplicationContext(), this.activity.feedbackId, this.text);
  }
}
