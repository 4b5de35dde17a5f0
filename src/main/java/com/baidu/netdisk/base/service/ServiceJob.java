/*
 * An abstract BaseReportJob that passes its type string to the superclass and, during
 * construction, copies the context, result receiver, mBduss and mUid from a BasicParam into public
 * fields.
 */
package com.baidu.netdisk.base.service;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.statistics.BaseReportJob;

public abstract class ServiceJob extends BaseReportJob {
    public static final String TAG = "BaseParamsJob";
    public Context mContext;
    public ResultReceiver mResultReceiver;
    public String mBduss;
    public String mUid;

    public ServiceJob(String type, BasicParam basicParam) {
        super(type);
        mContext = basicParam.getContext();
        mResultReceiver = basicParam.mResultReceiver;
        mBduss = basicParam.mBduss;
        mUid = basicParam.mUid;

    }
}
