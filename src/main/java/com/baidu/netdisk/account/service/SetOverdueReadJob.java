/*
 * Marks every stored notice for the given bduss as read. It builds a NoticeProviderHelper for that
 * bduss and calls markAllNoticesRead with the stored context, and any exception propagates out of
 * performExecute.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;

import com.baidu.netdisk.account.overduestorage.NoticeProviderHelper;
import com.baidu.netdisk.statistics.BaseReportJob;

/**
 * 前端把所有未读消息都置为已读
 */
public class SetOverdueReadJob extends BaseReportJob {
    public static final String TAG = "SetOverdueReadJob";

    public String mBduss;
    public Context mContext;

    public SetOverdueReadJob(Context context, String bduss) {
        super(TAG);
        mContext = context;
        mBduss = bduss;
    }

    @Override
    public void performExecute() throws Exception {
        NoticeProviderHelper helper = new NoticeProviderHelper(mBduss);
        helper.markAllNoticesRead(mContext);
    }
}
