/*
 * Base for the recommend service's background jobs. It keeps the context, the triggering intent
 * and the result receiver in public fields for subclasses, and passes the job name on to the
 * report-job base.
 */
package com.baidu.netdisk.preview.apprecommend.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.statistics.BaseReportJob;

public abstract class AppRecommendJob extends BaseReportJob {

    public static final String TAG = "AppRecommendJob";

    public Context mContext;
    public Intent mIntent;
    public ResultReceiver mReceiver;

    public AppRecommendJob(String name, Context context, Intent intent, ResultReceiver receiver) {
        super(name);
        mContext = context;
        mIntent = intent;
        mReceiver = receiver;
    }
}
