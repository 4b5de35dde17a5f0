/*
 * Returns objects built from a view, fragment, task type or receiver, typed only by interfaces or
 * Android base classes. Callers therefore never name the concrete classes.
 * createWrapResultReceiver takes a Kotlin Function2<String, String, Unit> error handler. A Java
 * caller implements invoke(String, String) for it and returns Unit.INSTANCE.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
     * createCollectFileHelper, createDownloadFileHelper and createCleanRecordHelper all take an
     * IOptionBarView; the download helper also takes a GuidePosition.
     */
    @CompApiMethod
    ICollectFileHelper createCollectFileHelper(IOptionBarView mView);

    @CompApiMethod
    IDownloadFileHelper createDownloadFileHelper(IOptionBarView iOptionBarView, GuidePosition position);

    /**
     * Takes no arguments and returns a BroadcastReceiver object; nothing in this signature takes a
     * Context to register it with.
     */
    @CompApiMethod
    BroadcastReceiver createScreenChangeReceiver();

    @CompApiMethod
    ICleanRecordHelper createCleanRecordHelper(IOptionBarView iOptionBarView);

    /**
     * The final modifier on an interface parameter is not part of the method signature, so
     * implementations need not repeat it.
     */
    @CompApiMethod
    IProbationaryPresenter createProbationaryPresenter(Fragment fragment, final View view);

    /**
     * 创建上传Toast展示类
     *
     * @param taskDestType 上传入口
     * @return 上传Toast提醒/计费类
     */
    @CompApiMethod
    IUploadFilterable createUploadToastMaker(int taskDestType);
    /**
     * 创建包装后的 ResultReceiver
     *
     * @param context     上下文
     * @param pageName    页面唯一标识
     * @param handler     Handler 对象，指定接收者所在的线程
     * @param receiver    实际的接收 ResultReceiver
     * @param errorHandler 处理异常的方法
     * @return 包装后的 ResultReceiver
     */
    @CompApiMethod
    ResultReceiver createWrapResultReceiver(Context context, String pageName, Handler handler, ResultReceiver receiver,
                                                   Function2<String, String, Unit> errorHandler);

}
