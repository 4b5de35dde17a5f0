/*
 * Converts the service's reply Bundle into DiscountData for BusinessServiceClient.getDiscountData,
 * whose returned LiveData comes from this receiver.
 */
package com.baidu.netdisk.businessplatform.service;

import android.os.Bundle;

import com.baidu.netdisk.businessplatform.io.model.DiscountData;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;

public class DiscountDataReceiver extends LiveResultReceiver<DiscountData> {
    private final BusinessServiceClient client;

    /**
     * Reads the Parcelable stored under com.baidu.netdisk.RESULT; yields null when that key is
     * absent.
     */
    @Override
    public DiscountData getData(Bundle resultData) {
        return resultData.getParcelable("com.baidu.netdisk.RESULT");
    }

    public DiscountDataReceiver(BusinessServiceClient client) {
        this.client = client;
    }
}
