/*
 * Runs the feedback presenter's delayed messages: the network hint shows the weak-network feedback
 * panel and the hide message hides it.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import android.os.Handler;
import android.os.Message;

import com.baidu.netdisk.R;

public class FeedbackHandlerCallback implements Handler.Callback {
    public final VideoFeedbackPresenter presenter;
    public FeedbackHandlerCallback(VideoFeedbackPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == VideoFeedbackPresenter.MSG_NETWORK_HINT) {
            presenter.showFeedback(false, true, presenter.mContext.getString(R.string.network_weak_and_hint));
            return true;
        } else if (msg.what == VideoFeedbackPresenter.MSG_HIDE_FEEDBACK) {
            presenter.mFeedbackView.hideFeedbackView();
            return true;
        }
        // Other codes return false, leaving them to the Handler's own handleMessage.
        return false;
    }
}
