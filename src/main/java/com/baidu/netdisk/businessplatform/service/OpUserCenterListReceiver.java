/*
 * Converts the service's reply Bundle into a list of OPUserCenter for
 * BusinessServiceClient.getOpUserCenters, whose returned LiveData comes from this receiver.
 */
package com.baidu.netdisk.businessplatform.service;

import android.os.Bundle;

import com.baidu.netdisk.businessplatform.io.model.OPUserCenter;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;

import java.util.List;

public class OpUserCenterListReceiver extends LiveResultReceiver<List<OPUserCenter>> {
    private final BusinessServiceClient client;

    /**
     * Reads a Parcelable ArrayList under com.baidu.netdisk.RESULT and returns it as the List;
     * yields null when the key is absent.
     */
    @Override
    public List<OPUserCenter> getData(Bundle resultData) {
        return resultData.getParcelableArrayList("com.baidu.netdisk.RESULT");
    }

    public OpUserCenterListReceiver(BusinessServiceClient client) {
        this.client = client;
    }
}
