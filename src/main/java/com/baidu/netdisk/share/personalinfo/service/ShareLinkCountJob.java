/*
 * Asks the helper to update the share link count for a uk and share ID, then sends code 1 to the
 * receiver on true and code 2 on false. It keeps the default allowAnonymous, so it is dropped when
 * nobody is logged in.
 */
package com.baidu.netdisk.share.personalinfo.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;

public class ShareLinkCountJob extends PersonalInfoJob {
    
    public static final String TAG = "ShareLinkCountJob";
    
    public String uk;
    public String mShareID;
    
    public ShareLinkCountJob(BasicParam param, String uk, String shareID) {
        super(TAG, param);
        this.uk = uk;
        this.mShareID = shareID;
    }

    @Override
    public void execute() throws Exception {
        // False covers both a refused update and an exception the helper caught and logged.
        boolean isEditSuccess = serviceHelper.updateShareLinkCount(mBduss, mUid, uk, mShareID);
        if (mReceiver == null) {
            return;
        } else if (isEditSuccess) {
            mReceiver.send(1, Bundle.EMPTY);
        } else {
            mReceiver.send(2, Bundle.EMPTY);
        }
    }

}
