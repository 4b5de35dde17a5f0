/*
 * Reads the reply Bundle of a get-skin request as a SkinInfo parcelable under the shared result
 * key; LiveResultReceiver then delivers it as LiveData.
 */
package com.baidu.netdisk.businessplatform.service;

import android.os.Bundle;

import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;

public class GetSkinReceiver extends LiveResultReceiver<SkinInfo> {

    private final SkinServiceImpl skinService;

    public GetSkinReceiver(SkinServiceImpl skinService) {
        this.skinService = skinService;
    }

    @Override
    public SkinInfo getData(Bundle resultData) {
        // Yields null if the Bundle holds no parcelable under this key.
        SkinInfo data = resultData.getParcelable("com.baidu.netdisk.RESULT");
        return data;
    }
}
