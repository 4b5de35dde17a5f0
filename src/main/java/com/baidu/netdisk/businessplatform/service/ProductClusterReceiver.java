/*
 * Converts the service's reply Bundle into ProductCluster for
 * BusinessServiceClient.getProductCluster, whose returned LiveData comes from this receiver.
 */
package com.baidu.netdisk.businessplatform.service;

import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;

public class ProductClusterReceiver extends LiveResultReceiver<ProductCluster> {
    private final BusinessServiceClient client;

    /**
     * Reads the Parcelable stored under com.baidu.netdisk.RESULT; yields null when that key is
     * absent.
     */
    @Override
    public ProductCluster getData(Bundle resultData) {
        return resultData.getParcelable("com.baidu.netdisk.RESULT");
    }

    public ProductClusterReceiver(BusinessServiceClient client) {
        this.client = client;
    }
}
