/*
 * Click listener that opens the SVIP payment guide for the captured activity and tags the visit as
 * coming from the delete dialog. It holds no presenter reference, only the activity.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;

public final class NetdiskFilePresenter$15 implements View.OnClickListener {
    public final Activity val$activity;

    public NetdiskFilePresenter$15(Activity activity) {
        this.val$activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        PrivilegeCaller.toPrivilegeChangedGuideHelperSvipPay(this.val$activity, PrivilegeCaller.getVipActivity2FromDeleteDialog());
    }
}
