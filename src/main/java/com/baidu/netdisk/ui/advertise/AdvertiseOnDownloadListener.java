/*
 * Handles a web page's download request for an advertisement. It takes the file name from the
 * Content-Disposition header, then asks ExternalDownloadHelper whether an apk with the same URL
 * and size is already downloaded under the current account's download-task URI. If one is, nothing
 * happens; otherwise it queues a link download and logs a statistics event. The event name depends
 * on the activity type given to the constructor, and the event fields come from the ad id, the
 * optional source and the file name.
 */
package com.baidu.netdisk.ui.advertise;

import android.content.Context;
import android.webkit.DownloadListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.util.ExternalDownloadHelper;

import java.util.Collection;

/**
 * Download listener for the downloadable advertisement
 */
public final class AdvertiseOnDownloadListener implements DownloadListener {

    public final static String TAG = "AdvertiseOnDownloadListener";

    public Context mContext;
    public String adId;
    public Collection<String> whitelist;
    public int mActivityType;
    public String adSource;

    /**
     * The activity type chosen here selects the statistics event in reportDownloadStatistic, and
     * the source is used only for type 4.
     */
    public AdvertiseOnDownloadListener(@NonNull Context context,
                                       @NonNull String adId,
                                       @NonNull Collection<String> whitelist,
                                       int activityType,
                                       @Nullable String source) {
        this.mContext = context;
        this.adId = adId;
        this.whitelist = whitelist;
        this.mActivityType = activityType;
        this.adSource = source;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {

        // Parsed once and reused for both the queued task and the statistics event.
        String fileName = NetworkUtils2.getFileNameFromContentDisposition(contentDisposition);

        ExternalDownloadHelper downloadHelper = new ExternalDownloadHelper();

        // The lookup runs against the download-task URI built from the current account's BDUSS.
        if (downloadHelper.hasDownloadedApk(mContext, url, contentLength,
                TransferContract.DownloadTasks.buildUserUri(AccountUtils.getInstance().getBduss()))) {
            // 已有相同url和大小的已下载apk，不再下载
            return;
        }

        // Reached only when no matching apk was found, so the statistic below is logged only for
        // newly queued downloads.
        downloadHelper.addLinkDownloadTaskSimple(url, contentLength, fileName);

        reportDownloadStatistic(fileName);
    }

    private void reportDownloadStatistic(String fileName) {
        // Maps the activity type to an event: 2 is splash, 11 is home banner, 3 is discovery
        // banner, and 4 is DSP discovery banner, which also logs a fixed position name and the
        // source. For example, type 11 logs cloud_home_banner_download with the ad id and the file
        // name. Any other type logs nothing.
        switch (mActivityType) {
            case 2:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("splash_advertise_download", adId, fileName);
                break;
            case 11:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_home_banner_download", adId, fileName);
                break;
            case 3:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_discovery_banner_download", adId, fileName);
                break;
            case 4:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_discovery_banner_download", "android-discovery-banner", adSource, adId, fileName);
                break;
            default:
        }
    }
}
