/*
 * Converts the service's reply Bundle into PreferentialActivity for
 * BusinessServiceClient.getPreferentialActivity, whose returned LiveData comes from this receiver.
 */
package com.baidu.netdisk.businessplatform.service;

import android.os.Bundle;

import com.baidu.netdisk.businessplatform.io.model.PreferentialActivity;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;

public class PreferentialActivityReceiver extends LiveResultReceiver<PreferentialActivity> {
    private final BusinessServiceClient client;

    /**
     * Reads the Parcelable stored under com.baidu.netdisk.RESULT; yields null when that key is
     * absent.
     */
    @Override
    public PreferentialActivity getData(Bundle resultData) {
        return resultData.getParcelable("com.baidu.netdisk.RESULT");
    }

    public PreferentialActivityReceiver(BusinessServiceClient client) {
        this.client = client;
    }
}
