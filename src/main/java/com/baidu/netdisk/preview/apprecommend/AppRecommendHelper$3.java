/*
 * Decides how a file with a given extension should be opened and reports that choice to an
 * open-type listener. doInBackground checks the stored open type, looks up the default app package
 * and verifies that it is installed. It returns either that package name or an OpenFileError.
 * onPostExecute tells the two kinds of result apart by their runtime type.
 */
package com.baidu.netdisk.preview.apprecommend;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenTypeListener;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class AppRecommendHelper$3 extends CompatAsyncTask<Void, Void, Object> {

    public final String fileExtension;
    public final Context context;
    public final IAppRecommendOpenTypeListener openTypeListener;
    public final AppRecommendHelper helper;

    public AppRecommendHelper$3(AppRecommendHelper appRecommendHelper, String fileExtension, Context context, IAppRecommendOpenTypeListener iAppRecommendOpenTypeListener) {
        this.helper = appRecommendHelper;
        this.fileExtension = fileExtension;
        this.context = context;
        this.openTypeListener = iAppRecommendOpenTypeListener;
    }

    @Override
    public Object doInBackground(Void... voidArr) {
        AppRecommendProviderHelper appRecommendProviderHelper = new AppRecommendProviderHelper();
        // The checks run in order and stop at the first failure: an open type other than 1 gives
        // NOT_DLINK_ERROR before any package lookup is done.
        if (appRecommendProviderHelper.getOpenType(this.fileExtension) != 1) {
            return AppRecommendHelper.OpenFileError.NOT_DLINK_ERROR;
        }
        String defaultAppPackage = this.helper.getDefaultAppPackage(this.fileExtension);
        if (TextUtils.isEmpty(defaultAppPackage)) {
            return AppRecommendHelper.OpenFileError.NO_DEFAULT_APP_ERROR;
        }
        // The null context check comes only after the two lookups, since checkAppInstalled is the
        // only step here that uses the context.
        if (this.context == null) {
            return AppRecommendHelper.OpenFileError.OTHER_ERROR;
        }
        // Check type 1 is used here. A result of 1 returns the package string; any other result
        // returns APP_ERROR.
        return this.helper.checkAppInstalled(this.context, defaultAppPackage, 1) == 1 ? defaultAppPackage : AppRecommendHelper.OpenFileError.APP_ERROR;
    }

    @Override
    public void onPostExecute(Object ret) {
        super.onPostExecute(ret);
        // Without a listener nothing is reported or logged, not even a resolved package.
        if (this.openTypeListener == null) {
            return;
        }
        // A String result is the resolved package, so it is passed to onOpenTypeResolved and
        // logged as an event.
        if (ret instanceof String) {
            String appPackage = (String) ret;
            this.openTypeListener.onOpenTypeResolved(appPackage);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("app_recommend_open_app", appPackage);
        } else if (ret instanceof AppRecommendHelper.OpenFileError) {
            // NOT_DLINK_ERROR reports open type 0. All other errors (NO_DEFAULT_APP_ERROR,
            // OTHER_ERROR and APP_ERROR) call onOpenTypeStart instead.
            if (ret == AppRecommendHelper.OpenFileError.NOT_DLINK_ERROR) {
                this.openTypeListener.onOpenTypeResult(0);
            } else {
                this.openTypeListener.onOpenTypeStart();
            }
        }
    }
}
