/*
 * Declares factory calls, made through the class named in @Caller, that build main-app objects for
 * this component and return them as interfaces or platform types: a probationary presenter for a
 * fragment's root view, a screen-change BroadcastReceiver, a wrapping ResultReceiver, an upload
 * toast filter, and clean-record, download and collect helpers.
 */
package com.baidu.netdisk.component.permission.caller;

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
@Caller("com.baidu.netdisk.main.provider.MCreateObjectApi")
public interface MCreateObjectApiGen {

    @CompApiMethod
    IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View rootView);

    @CompApiMethod
    BroadcastReceiver createScreenChangeReceiver();

    @CompApiMethod
    ResultReceiver createWrapResultReceiver(Context saveAsActivity, String desPath, Handler innerHandler, ResultReceiver resultReceiver, Function2<String, String, Unit> onTaskCreateAfter);

    @CompApiMethod
    ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView);

    @CompApiMethod
    IUploadFilterable createUploadToastMaker(int mUploadToastMaker);

    @CompApiMethod
    IDownloadFileHelper createDownloadFileHelper(IOptionBarView optionBarView, GuidePosition guidePosition);

    @CompApiMethod
    ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView);
}
