/*
 * Decodes the reply to getSkinId's request as one integer stored under the shared result key.
 */
package com.baidu.netdisk.businessplatform.service;

import android.os.Bundle;

import com.baidu.netdisk.kotlin.service.LiveResultReceiver;

public class SkinListReceiver extends LiveResultReceiver<Integer> {

    private final SkinServiceImpl skinService;

    public SkinListReceiver(SkinServiceImpl skinService) {
        this.skinService = skinService;
    }

    @Override
    public Integer getData(Bundle resultData) {
        // A missing key yields 0, which looks the same as a real zero result.
        int data = resultData.getInt("com.baidu.netdisk.RESULT");
        return data;
    }
}
