/*
 * Fetches a user's VIP-expiry notices, stores them, and announces the most recent one, using a
 * last-message time read from the intent. performExecute calls fetchOverdueInfoList, which asks
 * AccountApi for the notices and turns key, TLS, encoding and JSON failures into a null result. A
 * null or empty list reports code 2 to the receiver. Otherwise NoticeProviderHelper saves the
 * notices, findLatestOverdueInfo picks the one with the largest mTime, and notifyOverdueInfo
 * passes it to the callbacks and logs a statistics event chosen from the redirect URL's "from"
 * parameter. Code 1 means success; code 2 means nothing was fetched or the fetch failed.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.io.AccountApi;
import com.baidu.netdisk.account.io.model.Notice;
import com.baidu.netdisk.account.io.model.OverdueInfoReturnBean;
import com.baidu.netdisk.account.overduestorage.NoticeProviderHelper;
import com.baidu.netdisk.account.provider.VipChangeCallBack;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.kernel.architecture.ArchitectureHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.INotifiable;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONException;

/**
 * 获取vip即将过期的提醒信息
 */
public class GetVipOverdueInfoJob extends BaseReportJob {

    public static final String TAG = "GetVipOverdueInfoJob";

    /**
     * Only read for the last-message timestamp extra in performExecute.
     */
    public Intent mIntent;

    public String mBduss;

    public String mUid;

    public Context mContext;

    /**
     * Optional; each send below first checks it for null.
     */
    public ResultReceiver mReceiver;

    /**
     * When null, neither the global VIP change callback nor this notifiable is told about the
     * notice, though statistics are still logged.
     */
    public INotifiable mNotifiable;

    public GetVipOverdueInfoJob(Intent intent, Context context, String bduss, String uid, ResultReceiver receiver, INotifiable notifiable) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mContext = context;
        mReceiver = receiver;
        mNotifiable = notifiable;
    }

    @Override
    public void performExecute() {
        try {
            // A missing extra defaults to 0L, which is passed to getNotices as the time argument.
            List<Notice> noticeList = fetchOverdueInfoList(mBduss, mUid,
                    mIntent.getLongExtra("com.baidu.netdisk.vip.extra.VIP_OVERDUE_LAST_MSG_TIME",
                            0L));
            // Null also covers the errors swallowed in fetchOverdueInfoList, so those report code
            // 2 with an empty bundle and no error key.
            if (noticeList == null || noticeList.isEmpty()) {
                if (mReceiver != null) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }
            NoticeProviderHelper helper = new NoticeProviderHelper(mBduss);
            helper.saveNotices(mContext, noticeList);
            // The list is non-empty here, so findLatestOverdueInfo returns one of its elements.
            notifyOverdueInfo(mContext, new OverdueInfoReturnBean(findLatestOverdueInfo(noticeList)));

            if (mReceiver != null) {
                Bundle bundle = new Bundle();
                mReceiver.send(1, bundle);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
                mReceiver.send(2, bundle);
            }
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
                mReceiver.send(2, bundle);
            }
        }
    }

    @Nullable
    private Notice findLatestOverdueInfo(List<Notice> noticeList) {
        Notice latestNotice = null;
        for(Notice notice: noticeList){
            if (latestNotice == null || latestNotice.mTime < notice.mTime) {
                latestNotice = notice;
            }
        }
        return latestNotice;
    }

    private void notifyOverdueInfo(@NonNull Context context, @NonNull OverdueInfoReturnBean bean) {
        // When this returns early, neither the callbacks nor the statistics below run.
        if (ArchitectureHelper.shouldSkipNotify(context)) {
            return;
        }

        if (mNotifiable != null) {
            // The global VIP change callback is consulted only when mNotifiable is set, and it is
            // notified before mNotifiable.
            VipChangeCallBack callBack = AccountManager.getInstance().getVipChangeCallBack();
            if (callBack != null) {
                callBack.notify(bean);
            }
            mNotifiable.notify(bean);
        }

        /* Statistics start */
        final String fromTag = UrlParamUtils.getUrlParam(bean.mRedirectUrl, UrlParamUtils.FROM_KEY);
        // Message type 2 maps the "y"-prefixed from-values to the business event names; every
        // other type uses the plain reminder values. Any unrecognised from-value logs the matching
        // _other event.
        switch (bean.mMsgType) {
            case 2:
                String noti_type;
                switch (fromTag) {
                    case UrlParamUtils.YREMINDER_PUSH0:
                        noti_type = "show_push_vip_overdue_notification_business_0";
                        break;
                    case UrlParamUtils.YREMINDER_PUSH1:
                        noti_type = "show_push_vip_overdue_notification_business";
                        break;
                    case UrlParamUtils.YREMINDER_PUSH2:
                        noti_type = "show_push_vip_overdue_notification_business_2";
                        break;
                    default:
                        noti_type = "show_push_vip_overdue_notification_business_other";
                        break;
                }
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(noti_type);
                break;
            default:
                switch (fromTag) {
                    case UrlParamUtils.REMINDER_PUSH0:
                        noti_type = "show_push_vip_overdue_notification_0";
                        break;
                    case UrlParamUtils.REMINDER_PUSH1:
                        noti_type = "show_push_vip_overdue_notification";
                        break;
                    case UrlParamUtils.REMINDER_PUSH2:
                        noti_type = "show_push_vip_overdue_notification_2";
                        break;
                    default:
                        noti_type = "show_push_vip_overdue_notification_other";
                        break;
                }
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(noti_type);
                break;
        }
        /* Statistics end */
    }

    /**
     * 从REST API获取用户vip到期提醒
     *
     * @param bduss  登录名
     * @param uid 用户id
     * @throws IOException
     * @throws RemoteException
     */
    private List<Notice> fetchOverdueInfoList(String bduss, String uid, long time) throws IOException, RemoteException {
        // Stays null when the API call throws one of the exceptions caught below.
        List<Notice> result = null;

        try {
            AccountApi api = new AccountApi(bduss, uid);
            result = api.getNotices(time);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return result;
    }
}
