/*
 * Creates helper objects, receivers and presenters for the caller, returning them only as
 * interface or platform types such as ResultReceiver, BroadcastReceiver and the uiframe helper
 * interfaces. The caller therefore never depends on the concrete classes. Each factory method
 * returns a new value to the caller, and the interface keeps no reference of its own.
 */
package com.baidu.component.recyclebin.caller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter;
import com.baidu.netdisk.ui.widget.downloadguide.GuidePosition;
import com.baidu.netdisk.uiframe.ICleanRecordHelper;
import com.baidu.netdisk.uiframe.ICollectFileHelper;
import com.baidu.netdisk.uiframe.IDownloadFileHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Keep
@Caller(value = "com.baidu.netdisk.main.provider.MCreateObjectApi")
public interface MCreateObjectApiGen {
    /**
     * The last parameter is a Kotlin Function2. A Java lambda passed here must return
     * Unit.INSTANCE, because Java has no implicit Unit return.
     */
    @CompApiMethod
    ResultReceiver createWrapResultReceiver(Context mContext, String oaid_new, Handler imi, ResultReceiver stype, Function2<String, String, Unit> imi1);

    /**
     * The clean-record and collect-file factories take the same single IOptionBarView and differ
     * only in the helper interface they return.
     */
    @CompApiMethod
    ICleanRecordHelper createCleanRecordHelper(IOptionBarView mFloatLayout);

    @CompApiMethod
    ICollectFileHelper createCollectFileHelper(IOptionBarView mFloatLayout);

    /**
     * Takes a GuidePosition in addition to the IOptionBarView that the other two helper factories
     * take.
     */
    @CompApiMethod
    IDownloadFileHelper createDownloadFileHelper(IOptionBarView mFloatLayout, GuidePosition filelist_top_guide);

    @CompApiMethod
    IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View view);

    /**
     * A BroadcastReceiver does nothing until it is registered with a Context, and it should be
     * unregistered when that Context ends.
     */
    @CompApiMethod
    BroadcastReceiver createScreenChangeReceiver();

    /**
     * Takes a single int and returns an IUploadFilterable.
     */
    @CompApiMethod
    IUploadFilterable createUploadToastMaker(int uploadFileViewFragment);
}
