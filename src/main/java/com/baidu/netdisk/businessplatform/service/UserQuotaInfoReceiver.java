/*
 * Converts the service's reply Bundle into UserQuotaInfo for
 * BusinessServiceClient.getUserQuotaInfo, whose returned LiveData comes from this receiver.
 */
package com.baidu.netdisk.businessplatform.service;

import android.os.Bundle;

import com.baidu.netdisk.businessplatform.io.model.quota.UserQuotaInfo;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;

public class UserQuotaInfoReceiver extends LiveResultReceiver<UserQuotaInfo> {
    private final BusinessServiceClient client;

    /**
     * Reads the Parcelable stored under com.baidu.netdisk.RESULT; yields null when that key is
     * absent.
     */
    @Override
    public UserQuotaInfo getData(Bundle resultData) {
        return resultData.getParcelable("com.baidu.netdisk.RESULT");
    }

    public UserQuotaInfoReceiver(BusinessServiceClient client) {
        this.client = client;
    }
}
