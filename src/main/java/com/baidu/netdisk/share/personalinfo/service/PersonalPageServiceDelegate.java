package com.baidu.netdisk.share.personalinfo.service;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;

/**
 * @file:PersonalPageServiceDelegate
 * @fileBrief: 处理PersonalPage模块
 */
public class PersonalPageServiceDelegate extends ServiceErrorHandler {
    public static final String TAG = "PersonalPageServiceDelegate";

    public PersonalPageServiceDelegate() {
    }

    /**
     * The context is ignored; both constructors leave the object empty.
     */
    public PersonalPageServiceDelegate(Context context) {
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param receiver
     */
    public static void getUserInfo(Context context, ResultReceiver receiver, String uk,
                                   boolean skipAccountUpdate) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        // Bduss and uid are read when the call is made. If checkAccount rejects them, no job is
        // queued.
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }

        BasicParam param = new BasicParam(context, receiver, uid, bduss);
        // The job runs later on the executor, so the account can change in between;
        // PersonalInfoJob checks that again.
        getExecutor(context).addJob(new GetUserInfoJob(param, uk, skipAccountUpdate));
    }

    /**
     * 设置个人签名或者个人信息
     *
     * @param context
     * @param receiver
     */
    public static void setUserSignature(Context context, ResultReceiver receiver, String intro,
                                        String action) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }

        BasicParam param = new BasicParam(context, receiver, uid, bduss);
        getExecutor(context).addJob(new SetUserSignatureJob(param, intro, action));
    }
    
    /**
     * 根据uk获得用户信息
     *
     * @param context
     * @param receiver
     * @param uk
     */
    public static void fetchUserInfoByUk(Context context, ResultReceiver receiver,
                                                 String uk) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }

        BasicParam param = new BasicParam(context, receiver, uid, bduss);
        // The job queued here is GetUserInfoJob for the given uk, without updating the account.
        getExecutor(context).addJob(new GetUserInfoJob(param, uk, true));
    }
    
    /**
     * The job queued here keeps the default allowAnonymous. It is dropped if no account is logged
     * in when it runs, even though checkAccount passed here.
     */
    public static void getShareLinkCount(Context context, ResultReceiver receiver,
            String uk, String shareID) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        
        BasicParam param = new BasicParam(context, receiver, uid, bduss);
        getExecutor(context).addJob(new ShareLinkCountJob(param, uk, shareID));
    }
}
