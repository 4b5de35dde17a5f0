/*
 * Converts the service's reply Bundle into GuideConfig for BusinessServiceClient.getGuideConfig,
 * whose returned LiveData comes from this receiver.
 */
package com.baidu.netdisk.businessplatform.service;

import android.os.Bundle;

import com.baidu.netdisk.businessplatform.io.model.GuideConfig;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;

public class GuideConfigReceiver extends LiveResultReceiver<GuideConfig> {
    private final BusinessServiceClient client;

    /**
     * Reads the Parcelable stored under com.baidu.netdisk.RESULT; yields null when that key is
     * absent.
     */
    @Override
    public GuideConfig getData(Bundle resultData) {
        return resultData.getParcelable("com.baidu.netdisk.RESULT");
    }

    public GuideConfigReceiver(BusinessServiceClient client) {
        this.client = client;
    }
}
