/*
 * Declares factory calls on the class named by @Caller that return objects typed only by
 * interfaces or framework base classes: a presenter, a ResultReceiver, a BroadcastReceiver and
 * option-bar helpers. The caller therefore depends on those types and not on the classes behind
 * them.
 */
package com.baidu.netdisk.share.component.caller;

import android.content.BroadcastReceiver;
import android.os.ResultReceiver;
import android.view.View;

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

@Caller(value = "com.baidu.netdisk.main.provider.MCreateObjectApi")
@androidx.annotation.Keep
public interface MCreateObjectApiGen {

    @CompApiMethod
    IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View view);

    /**
     * callback is a Kotlin Function2 taking two Strings and returning Unit; a Java caller
     * implements invoke and must return Unit.INSTANCE.
     */
    @CompApiMethod
    ResultReceiver createWrapResultReceiver(android.content.Context context, java.lang.String tag, android.os.Handler handler, android.os.ResultReceiver receiver, kotlin.jvm.functions.Function2<java.lang.String, java.lang.String, kotlin.Unit> callback);

    /**
     * A BroadcastReceiver does nothing until registered with a Context, and a caller that
     * registers it must also unregister it.
     */
    @CompApiMethod
    BroadcastReceiver createScreenChangeReceiver();

    @CompApiMethod
    ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView);

    @CompApiMethod
    ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView);

    @CompApiMethod
    IDownloadFileHelper createDownloadFileHelper(IOptionBarView optionBarView, GuidePosition guidePosition);

    @CompApiMethod
    IUploadFilterable createUploadToastMaker(int type);

}
