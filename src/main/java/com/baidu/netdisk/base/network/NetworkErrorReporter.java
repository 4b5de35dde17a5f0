package com.baidu.netdisk.base.network;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * Counts a request's network failure in the statistics: an https failure with the client's ip
 * and whether the url was a fallback, any other with the exception alone.
 */
public class NetworkErrorReporter {
    public static final String HTTPS_ERROR = "https_network_error";
    public static final String HTTP_ERROR = "http_network_error";

    public void reportWithIp(boolean fallback, String exception) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(HTTPS_ERROR,
                GlobalConfig.getInstance().getString("client_ip"), String.valueOf(fallback), exception);
    }

    public void reportWithoutIp(String exception) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(HTTP_ERROR, exception);
    }
}
