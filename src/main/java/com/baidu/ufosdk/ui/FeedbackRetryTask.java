/*
 * A Runnable that sends the stored text for the activity's feedbackId with
 * FeedbackSender.sendText, using the application context. The id is read when run executes, and
 * the handler field isn't used.
 */
package com.baidu.ufosdk.ui;

import com.baidu.ufosdk.feedback.FeedbackSender;

public final class FeedbackRetryTask implements Runnable
{
  public FeedbackInputHandler feedback;
  public FeedbackInputActivity activity;
  public String text;

  public FeedbackRetryTask(FeedbackInputHandler feedback, FeedbackInputActivity activity, String text) {
    this.feedback = feedback;
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void run() {
    FeedbackSender.sendText(this.activity.getApplicationContext(), this.activity.feedbackId, this.text);
  }
}
