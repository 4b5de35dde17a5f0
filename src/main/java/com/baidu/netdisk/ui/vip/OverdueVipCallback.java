/*
 * Posts the VIP overdue notice once a VIP-change result arrives. It builds an OverdueNotifier from
 * the presenter's context, then passes null to LoginRegisterCaller.addVipChangeCallback after the
 * notice is posted.
 */
package com.baidu.netdisk.ui.vip;

import android.os.Parcelable;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.main.caller.LoginRegisterCaller;
import com.baidu.netdisk.main.caller.VipChangeCallBack;
import com.baidu.netdisk.service.OverdueNotifier;

public class OverdueVipCallback implements VipChangeCallBack {

    public final VipOverduePresenter presenter;

    public OverdueVipCallback(VipOverduePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void notify(Parcelable data) {
        KernelLog.debug(VipOverduePresenter.TAG, "getvipoverdueNotificable");
        new OverdueNotifier(presenter.mContext).notify(data);
        LoginRegisterCaller.addVipChangeCallback(null);
    }

}
