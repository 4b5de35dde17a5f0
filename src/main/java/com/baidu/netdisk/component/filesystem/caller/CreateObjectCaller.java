/*
 * Builds helper, presenter and receiver objects whose implementations live in another module, so
 * callers hold only interface types. Each static factory method first passes its arguments to the
 * hook $ic with its own key and returns the hook's object if the hook gives back a non-null
 * result. Otherwise it gets an MCreateObjectApiGen from the CommunicationManager singleton's API
 * factory and forwards the same arguments in the same order. If no implementation is obtained, the
 * method returns null, so every caller must check for null. Nothing is cached; each call may
 * create a new object.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Create Object and return it that can be used among modules.
 */

public final class CreateObjectCaller {
    // Titan hotfix hook; when set, it may take over the constructor and any method below.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When the hook sets bit 1 of the InitContext flag after invokeUnInit, it runs the constructor
     * body through invokeInitBody with this as thisArg and the constructor returns at once.
     * Otherwise the constructor does nothing.
     */
    public CreateObjectCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * The view is handed unchanged to the hook through invokeL, then to MCreateObjectApiGen. The
     * helper returned is whatever that implementation builds for it, or null when neither source
     * supplies one.
     */
    public static ICollectFileHelper createCollectFileHelper(IOptionBarView iOptionBarView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, iOptionBarView);
            if (result != null) {
                return (ICollectFileHelper) result.objValue;
            }
        }
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createCollectFileHelper(iOptionBarView);
        }
        return null;
    }

    /**
     * Single-argument pattern like the one above; a null InterceptResult, not a null objValue, is
     * what makes the method fall through to the factory.
     */
    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, view);
            if (result != null) {
                return (ICleanRecordHelper) result.objValue;
            }
        }

        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createCleanRecordHelper(view);
        }
        return null;
    }

    /**
     * Both arguments go to invokeLL and then to the implementation in the same order, so a swapped
     * order in either call would reach the wrong parameter.
     */
    public static IDownloadFileHelper createDownloadFileHelper(IOptionBarView view, GuidePosition guidePosition) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65539, null, view, guidePosition);
            if (result != null) {
                return (IDownloadFileHelper) result.objValue;
            }
        }
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createDownloadFileHelper(view,guidePosition);
        }
        return null;
    }

    /**
     * Returns a presenter built from the fragment and view, or null if neither the hook nor the
     * factory provides one.
     */
    public static IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View recylerView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65540, null, fragment, recylerView);
            if (result != null) {
                return (IProbationaryPresenter) result.objValue;
            }
        }
        MCreateObjectApiGen apiGen = (MCreateObjectApiGen) CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createProbationaryPresenter(fragment,recylerView);
        }
        return null;
    }

    /**
     * The int rule is passed through invokeI, the int-argument variant, so the hook receives it as
     * an int rather than as a boxed object.
     */
    public static IUploadFilterable createUploadToastMaker(int rule) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65542, null, rule);
            if (result != null) {
                return (IUploadFilterable) result.objValue;
            }
        }
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createUploadToastMaker(rule);
        }
        return null;
    }

    /**
     * Takes no arguments, so it uses invokeV. Each call returns whatever receiver the
     * implementation creates, and registering it is left to the caller.
     */
    public static BroadcastReceiver createScreenChangeReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (BroadcastReceiver) result.objValue;
            }
        }
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createScreenChangeReceiver();
        }
        return null;
    }

    /**
     * All five arguments are forwarded unchanged, first to invokeLLLLL and then to
     * MCreateObjectApiGen. The returned ResultReceiver wraps the given one, and the callback is
     * supplied by the caller.
     */
    public static ResultReceiver createWrapResultReceiver(Context context, String albumId, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> function2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLLL(65543, null, context, albumId, handler, resultReceiver, function2);
            if (result != null) {
                return (ResultReceiver) result.objValue;
            }
        }
        MCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createWrapResultReceiver(context, albumId, handler, resultReceiver, function2);
        }
        return null;
    }
}
