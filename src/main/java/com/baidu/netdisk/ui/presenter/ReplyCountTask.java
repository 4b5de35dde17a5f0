/*
 * Reads a feedback notice flag from UfoApiCaller in doInBackground and parses it as an integer
 * reply count. onPostExecute then passes the count to the presenter's view as a show-tip flag. The
 * view is reached through the presenter's public field, so whatever it holds when the task
 * finishes is used.
 */
package com.baidu.netdisk.ui.presenter;

import com.baidu.netdisk.kernel.log.NetDiskLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.main.caller.UfoApiCaller;

public class ReplyCountTask extends CompatAsyncTask<Void, Void, Integer> {

    private final FeedBackPresenter feedBackPresenter;

    public ReplyCountTask(FeedBackPresenter feedBackPresenter) {
        this.feedBackPresenter = feedBackPresenter;
    }

    @Override
    public Integer doInBackground(Void... params) {
        return parseReplyCount(params);
    }

    public Integer parseReplyCount(Void... params) {
        String countString = UfoApiCaller.getFeedbackNoticeFlag();
        NetDiskLog.d(FeedBackPresenter.TAG, " DBG onInitFeedBackReply  countString:" + countString);
        int replyCount = 0;
        try {
            // Anything that does not parse becomes 0. For example, "3" gives 3, but "" or "abc"
            // gives 0, and so does null, because parseInt throws NumberFormatException for it.
            replyCount = Integer.parseInt(countString);
        } catch (NumberFormatException ignore) {
            NetDiskLog.d(FeedBackPresenter.TAG, "ignore", ignore);
        }
        return replyCount;
    }

    @Override
    public void onPostExecute(Integer result) {
        onReplyCountLoaded(result);
    }

    public void onReplyCountLoaded(Integer replyCount) {
        NetDiskLog.d(FeedBackPresenter.TAG, " DBG onInitFeedBackReply  replyCount:" + replyCount);
        // The tip is shown only for a count of 1 or more; zero and negative counts hide it.
        feedBackPresenter.feedBackView.showFeedBackTip(replyCount > 0);
    }
}
