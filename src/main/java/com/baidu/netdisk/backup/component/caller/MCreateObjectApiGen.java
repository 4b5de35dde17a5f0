package com.baidu.netdisk.backup.component.caller;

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

/**
 * Declares bodiless factory calls that return objects built on the provider side. These include a
 * BroadcastReceiver, an upload filter, a wrapping ResultReceiver, three IOptionBarView-based
 * helpers and a presenter. Callers get back only interface or platform types, so the concrete
 * classes stay out of this module.
 */
@Keep
@Caller("com.baidu.netdisk.main.provider.MCreateObjectApi")
public interface MCreateObjectApiGen {
    @CompApiMethod
    BroadcastReceiver createScreenChangeReceiver();

    @CompApiMethod
    IUploadFilterable createUploadToastMaker(int fileUriList);

    /**
     * The last parameter is a Kotlin Function2 over two Strings. A Java caller implements invoke
     * and returns Unit.INSTANCE. The Handler and the inner ResultReceiver are passed in together.
     */
    @CompApiMethod
    ResultReceiver createWrapResultReceiver(Context context, String targetPath, Handler mHandler, ResultReceiver resultReceiver, Function2<String, String, Unit> shotTaskInfo);

    /**
     * Each helper factory from here takes an IOptionBarView. Only createDownloadFileHelper also
     * takes a GuidePosition.
     */
    @CompApiMethod
    ICleanRecordHelper createCleanRecordHelper(IOptionBarView iOptionBardable);

    @CompApiMethod
    ICollectFileHelper createCollectFileHelper(IOptionBarView iOptionBardable);

    /**
     * This takes a Fragment and a View and returns an IProbationaryPresenter.
     */
    @CompApiMethod
    IProbationaryPresenter createProbationaryPresenter(Fragment mSharePwdholderFragment, View mHeaderView);

    @CompApiMethod
    IDownloadFileHelper createDownloadFileHelper(IOptionBarView iOptionBardable, GuidePosition guidePosition);
}
