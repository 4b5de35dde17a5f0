/*
 * A Runnable that, when run, reports code 9 for the activity's feedbackId through FeedbackSender.
 * It reads the id at run time, and run doesn't use the stored handler.
 */
package com.baidu.ufosdk.ui;

import com.baidu.ufosdk.feedback.FeedbackSender;

public final class FeedbackCloseTask implements Runnable
{
  public FeedbackInputHandler feedback;
  public FeedbackInputActivity activity;

  public FeedbackCloseTask(FeedbackInputHandler feedback, FeedbackInputActivity activity) {
    this.feedback = feedback;
    this.activity = activity;
  }

  @Override
  public final void run() {
    this.activity.getApplicationContext();
    FeedbackSender.sendCode(this.activity.feedbackId, 9);
  }
}
