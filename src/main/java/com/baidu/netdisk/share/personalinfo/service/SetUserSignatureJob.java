/*
 * Sends an intro and action through the helper's setSignature and maps the outcome to receiver
 * codes. Errno 0 gives code 1, a nonzero errno gives code 2 with that errno under the ERROR key,
 * and a null response gives code 2 with an empty bundle.
 */
package com.baidu.netdisk.share.personalinfo.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.network.response.BaseResponse;

public class SetUserSignatureJob extends PersonalInfoJob {
    public static final String TAG = "SetUserSignatureJob";

    public String mIntro;
    public String mAction;

    public SetUserSignatureJob(BasicParam param, String intro, String action) {
        super(TAG, param);
        mIntro = intro;
        mAction = action;
    }

    /**
     * Lets the job run with no logged-in account, provided the bduss still matches.
     */
    @Override
    public boolean allowAnonymous() {
        return true;
    }

    @Override
    public void execute() throws Exception {
        BaseResponse info = serviceHelper.setSignature(mBduss, mUid, mIntro, mAction);
        if (mReceiver == null) {
            return;
        } else if (info == null) {
            mReceiver.send(2, Bundle.EMPTY);
        } else if (info.errno == 0) {
            mReceiver.send(1, Bundle.EMPTY);
        } else {
            // For example, errno 5 arrives as code 2 with ERROR set to 5.
            Bundle bundle = new Bundle();
            bundle.putInt("com.baidu.netdisk.ERROR", info.errno);
            mReceiver.send(2, bundle);
        }
    }
}
