/*
 * Pushes the current account's user name, uid and device id into UfoApiCaller, then starts a
 * ReplyCountTask that reads the reply count and tells the held view whether to show a feedback
 * tip.
 */
package com.baidu.netdisk.ui.presenter;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.main.caller.UfoApiCaller;
import com.baidu.netdisk.ui.view.IFeedBackView;

public class FeedBackPresenter {
    public static final String TAG = "FeedBackPresenter";
    public IFeedBackView feedBackView;

    public FeedBackPresenter(IFeedBackView feedBackView) {
        this.feedBackView = feedBackView;
    }
    /**
     * 请求接口，获取回复消息数目
     */
    public void loadReplyCount(){
        // The setters run before execute(), so the values are set before the task starts.
        UfoApiCaller.setUserName(AccountUtils.getInstance().getUserName());
        UfoApiCaller.setUserId(AccountUtils.getInstance().getUid());
        UfoApiCaller.setCuid(CommonParam.getCUID(NetDiskApplication.getInstance()));
        new ReplyCountTask(this).execute();
    }
}
