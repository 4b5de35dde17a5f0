/*
 * Factory calls that return new helper objects built by the @Caller target, typed only by
 * interfaces such as IDownloadFileHelper and ICleanRecordHelper, so this module depends on those
 * contracts and not on the classes behind them. The three helper factories each take the
 * IOptionBarView they work with.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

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

    /**
     * The returned BroadcastReceiver receives nothing until the caller registers it with a
     * Context, and once registered it has to be unregistered again to avoid leaking it.
     */
    @CompApiMethod
    BroadcastReceiver createScreenChangeReceiver();

    @CompApiMethod
    IDownloadFileHelper createDownloadFileHelper(IOptionBarView optionBarView, GuidePosition guidePosition);

    @CompApiMethod
    ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView);

    @CompApiMethod
    ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView);

    /**
     * A Java lambda for the Function2 parameter has to return Unit, in practice Unit.INSTANCE,
     * because Kotlin function types with a Unit result appear to Java as returning Unit.
     */
    @CompApiMethod
    ResultReceiver createWrapResultReceiver(Context context, String tag, Handler handler, ResultReceiver receiver, Function2<String, String, Unit> callback);

    @CompApiMethod
    IUploadFilterable createUploadToastMaker(int type);

    @CompApiMethod
    IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View view);
}
