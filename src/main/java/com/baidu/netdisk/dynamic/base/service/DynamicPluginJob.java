/*
 * Base for the plugin jobs. It passes the action to BaseReportJob and keeps the context,
 * triggering intent and ResultReceiver in public fields for subclasses to use.
 */
package com.baidu.netdisk.dynamic.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.statistics.BaseReportJob;

public abstract class DynamicPluginJob extends BaseReportJob {
    public static final String TAG = "DynamicPluginJob";
    public Intent mIntent;
    public Context mContext;
    public ResultReceiver mReceiver;

    public DynamicPluginJob(String action, Context context, Intent intent, ResultReceiver receiver) {
        super(action);
        mContext = context;
        mIntent = intent;
        mReceiver = receiver;
    }
}
