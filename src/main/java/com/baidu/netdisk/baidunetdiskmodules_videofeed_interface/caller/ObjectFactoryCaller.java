/*
 * Creates helpers, presenters, receivers and wrappers whose concrete types are not referenced
 * here, so this module only sees their interfaces. Each factory method fetches an
 * MCreateObjectApiGen implementation from CommunicationManager's API factory at call time and
 * passes its arguments through unchanged. If the lookup yields null, the method returns null and
 * none of the arguments is used. The class keeps no state and caches nothing, so each call goes
 * back to the factory.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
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
 * ObjectFactory功能的方法提供接口
 */
public final class ObjectFactoryCaller {
    /**
     * The Handler, the wrapped ResultReceiver and the Function2 callback are passed straight
     * through. With no implementation the caller gets null back, not the original receiver, so it
     * must not hand the result on as a ResultReceiver without checking.
     */
    public static ResultReceiver createWrapResultReceiver(Context context, String str, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> function2) {
        MCreateObjectApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apIGen != null) {
            return apIGen.createWrapResultReceiver(context, str, handler, resultReceiver, function2);
        }
        return null;
    }

    public static ICollectFileHelper createCollectFileHelper(IOptionBarView iOptionBarView) {
        MCreateObjectApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apIGen != null) {
            return apIGen.createCollectFileHelper(iOptionBarView);
        }
        return null;
    }

    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView iOptionBarView) {
        MCreateObjectApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apIGen != null) {
            return apIGen.createCleanRecordHelper(iOptionBarView);
        }
        return null;
    }

    /**
     * The GuidePosition is forwarded as is. Like the collect and clean-record helpers, this helper
     * is built from the given IOptionBarView and is null when no implementation is found.
     */
    public static IDownloadFileHelper createDownloadFileHelper(IOptionBarView iOptionBarView, GuidePosition guidePosition) {
        MCreateObjectApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apIGen != null) {
            return apIGen.createDownloadFileHelper(iOptionBarView, guidePosition);
        }
        return null;
    }

    public static IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View view) {
        MCreateObjectApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apIGen != null) {
            return apIGen.createProbationaryPresenter(fragment, view);
        }
        return null;
    }

    /**
     * The int argument is passed through without any range check, so validating it is left to the
     * implementation.
     */
    public static IUploadFilterable createUploadToastMaker(int i) {
        MCreateObjectApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apIGen != null) {
            return apIGen.createUploadToastMaker(i);
        }
        return null;
    }

    /**
     * Check the result for null before registering it with a Context, since no receiver is
     * supplied as a fallback.
     */
    public static BroadcastReceiver createScreenChangeReceiver() {
        MCreateObjectApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apIGen != null) {
            return apIGen.createScreenChangeReceiver();
        }
        return null;
    }
}
