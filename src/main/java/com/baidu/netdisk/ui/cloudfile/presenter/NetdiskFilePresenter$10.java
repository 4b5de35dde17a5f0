/*
 * Kotlin two-argument callback that, given an error code and message, submits a delete of the
 * captured files through the presenter's delete receiver and reports the outcome as "fail".
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class NetdiskFilePresenter$10 implements Function2<String, String, Unit> {
    public final ArrayList val$files;
    public final NetdiskFilePresenter this$0;

    public NetdiskFilePresenter$10(NetdiskFilePresenter netdiskFilePresenter, ArrayList arrayList) {
        this.this$0 = netdiskFilePresenter;
        this.val$files = arrayList;
    }

    @Override
    public Unit invoke(String errno, String errMsg) {
        // The path is null whenever the view's current category is positive, so a delete from a
        // category listing carries no folder path; otherwise the view's current path is sent.
        // Returns null in place of Unit.
        CloudFileServiceHelper2.deleteFiles(NetdiskFilePresenter.accessView(this.this$0).getActivity().getApplicationContext(), NetdiskFilePresenter.accessDeleteReceiver(this.this$0), this.val$files, NetdiskFilePresenter.accessView(this.this$0).getCurrentCategory() > 0 ? null : NetdiskFilePresenter.accessView(this.this$0).getCurrentPath(), 1, "fail", errno, errMsg);
        return null;
    }
}
