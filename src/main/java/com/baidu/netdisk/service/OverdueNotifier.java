/*
 * Implements INotifiable by treating each incoming Parcelable as an OverdueInfoReturnBean. It
 * shows a VIP overdue notification from the bean's title, notice, redirect URL and message type,
 * using the context given at construction.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.io.model.OverdueInfoReturnBean;
import com.baidu.netdisk.kernel.service.INotifiable;
import com.baidu.netdisk.util.NotificationUtil;

public class OverdueNotifier implements INotifiable {
    public Context mContext;

    public OverdueNotifier(@NonNull Context context) {
        this.mContext = context;
    }

    @Override
    public void notify(@NonNull Parcelable parcelable) {
        // Any other Parcelable type makes this cast throw ClassCastException.
        OverdueInfoReturnBean infoBean = ((OverdueInfoReturnBean) parcelable);
        NotificationUtil.showVipOverdueNotify(mContext,
                infoBean.mTitle,
                infoBean.mNotice,
                infoBean.mRedirectUrl,
                infoBean.mMsgType);
    }
}
