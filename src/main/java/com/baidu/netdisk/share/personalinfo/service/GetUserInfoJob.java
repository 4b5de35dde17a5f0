/*
 * Fetches a user's profile for a uk through the helper and, if the account has no personal page
 * info stored yet and the caller did not ask to skip, copies the profile fields into a
 * PersonalPageUserInfo and saves it to the account. The receiver then gets code 1 with the
 * profile, or code 2 if the fetch returned null or the save failed.
 */
package com.baidu.netdisk.share.personalinfo.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.PersonalPageUserInfo;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;

/**
 * @file:GetUserInfoJob
 * @fileBrief:获取用户资料
 */
public class GetUserInfoJob extends PersonalInfoJob {
    public static final String TAG = "GetUserInfoJob";

    public String uk;
    /**
     * When true, the fetched profile is never written to the account, even if none is stored yet.
     */
    public boolean skipAccountUpdate;

    public GetUserInfoJob(BasicParam param, String uk, boolean skipAccountUpdate) {
        super(TAG, param);
        this.uk = uk;
        this.skipAccountUpdate = skipAccountUpdate;
    }

    /**
     * Lets the job run with no logged-in account; the bduss check in PersonalInfoJob still applies
     * first.
     */
    @Override
    public boolean allowAnonymous() {
        return true;
    }

    @Override
    public void execute() throws Exception {
        // Null when the helper caught and logged a key, encoding or JSON exception; IOException
        // and RemoteException propagate to PersonalInfoJob instead.
        UserInfo mInfo = serviceHelper.fetchUserInfo(mBduss, mUid, uk);
        // Starts true so that a fetch which needs no account save counts as written.
        boolean isWrited = true;
        if (mInfo != null) {
            // The requested uk is stamped onto the result, so both the saved copy and the returned
            // profile carry it.
            mInfo.uk = uk;
            if (TextUtils.isEmpty(AccountUtils.getInstance().getPersonalPageInfo()) && !skipAccountUpdate) {
                PersonalPageUserInfo pageUserInfo = new PersonalPageUserInfo();
                pageUserInfo.avatarURL = mInfo.avatarURL;
                pageUserInfo.fansCount = mInfo.fansCount;
                pageUserInfo.followCount = mInfo.followCount;
                pageUserInfo.intro = mInfo.intro;
                pageUserInfo.isVIP = mInfo.isVIP;
                pageUserInfo.name = mInfo.name;
                pageUserInfo.pubshareCount = mInfo.pubshareCount;
                pageUserInfo.uk = mInfo.uk;
                pageUserInfo.userType = mInfo.userType;

                // A false return here turns a successful fetch into code 2 below.
                isWrited = AccountUtils.getInstance().savePersonalPageUserInfo(mContext.getApplicationContext(),
                        pageUserInfo);
            }
        }

        if (mReceiver == null) {
            return;
        } else if (mInfo == null || !isWrited) {
            mReceiver.send(2, Bundle.EMPTY);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.baidu.netdisk.RESULT", mInfo);
            mReceiver.send(1, bundle);
        }
    }
}
