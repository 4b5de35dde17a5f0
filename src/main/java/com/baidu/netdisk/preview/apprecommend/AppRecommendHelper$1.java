/*
 * Runs AppRecommendHelper.checkAppInstalled off the calling thread and hands its integer result to
 * the listener when the task completes.
 */
package com.baidu.netdisk.preview.apprecommend;

import android.content.Context;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendCheckInstalledListener;

/**
 * 检测用户是否安装指定的app
 */
public class AppRecommendHelper$1 extends CompatAsyncTask<Void, Void, Integer> {

    public final Context context;
    public final String appPackage;
    public final int checkType;
    public final IAppRecommendCheckInstalledListener listener;
    public final AppRecommendHelper helper;

    public AppRecommendHelper$1(AppRecommendHelper appRecommendHelper, Context context, String appPackage, int checkType, IAppRecommendCheckInstalledListener iAppRecommendCheckInstalledListener) {
        this.helper = appRecommendHelper;
        this.context = context;
        this.appPackage = appPackage;
        this.checkType = checkType;
        this.listener = iAppRecommendCheckInstalledListener;
    }

    @Override
    public Integer doInBackground(Void... voidArr) {
        // The context, package and check type are passed through unchanged, and the meaning of the
        // returned integer is defined by checkAppInstalled.
        return this.helper.checkAppInstalled(this.context, this.appPackage, this.checkType);
    }

    @Override
    public void onPostExecute(Integer num) {
        super.onPostExecute(num);
        // The listener is optional. The result is unboxed with intValue, so this relies on
        // doInBackground returning a non-null Integer.
        if (this.listener != null) {
            this.listener.onCheckInstalled(num.intValue());
        }
    }
}
