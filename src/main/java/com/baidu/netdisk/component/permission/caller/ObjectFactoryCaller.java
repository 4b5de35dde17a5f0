/*
 * Builds helper, presenter, receiver and filter objects by delegating to the MCreateObjectApiGen
 * implementation made by the CommunicationManager's API factory. Each factory method first offers
 * its arguments to $ic through the invoke variant matching its parameter list (V, I, L, LL or
 * LLLLL). It returns the cast objValue of any non-null result. Otherwise it looks up the
 * implementation on every call and forwards the arguments unchanged. Whenever neither path
 * supplies an object the method returns null, so callers must be ready for null.
 */
package com.baidu.netdisk.component.permission.caller;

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
 * Static factories that forward to the registered {@link MCreateObjectApiGen} implementation.
 * Each call may first be answered by a Titan patch through {@code $ic}.
 */
public final class ObjectFactoryCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Same pattern as the other callers' constructors: work happens only when $ic is set and bit 1
     * of the flag from invokeUnInit is set, in which case this instance is passed through thisArg
     * to invokeInitBody.
     */
    public ObjectFactoryCaller() {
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
     * All five arguments, including the Function2 callback that takes two Strings, go to
     * invokeLLLLL and then to the implementation as received. This class never calls the callback
     * or the wrapped ResultReceiver itself.
     */
    public static ResultReceiver createWrapResultReceiver(Context context, String str, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> function2) {
        InterceptResult invokeLLLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLLLL = interceptable.invokeLLLLL(65543, null, context, str, handler, resultReceiver, function2)) != null) {
            return (ResultReceiver) invokeLLLLL.objValue;
        }
        MCreateObjectApiGen iMCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (iMCreateObjectApiGen != null) {
            return iMCreateObjectApiGen.createWrapResultReceiver(context, str, handler, resultReceiver, function2);
        }
        return null;
    }

    /**
     * Nothing here caches the created helper, so every call goes back to $ic or the
     * implementation.
     */
    public static ICollectFileHelper createCollectFileHelper(IOptionBarView iOptionBarView) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65538, null, iOptionBarView)) != null) {
            return (ICollectFileHelper) invokeL.objValue;
        }
        MCreateObjectApiGen iMCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (iMCreateObjectApiGen != null) {
            return iMCreateObjectApiGen.createCollectFileHelper(iOptionBarView);
        }
        return null;
    }

    /**
     * Has the same single-argument shape as createCollectFileHelper but passes a different
     * constant to invokeL, and it casts the result to ICleanRecordHelper.
     */
    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView iOptionBarView) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, iOptionBarView)) != null) {
            return (ICleanRecordHelper) invokeL.objValue;
        }
        MCreateObjectApiGen iMCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (iMCreateObjectApiGen != null) {
            return iMCreateObjectApiGen.createCleanRecordHelper(iOptionBarView);
        }
        return null;
    }

    /**
     * The GuidePosition is forwarded unchanged; no default is substituted when it is null.
     */
    public static IDownloadFileHelper createDownloadFileHelper(IOptionBarView iOptionBarView, GuidePosition guidePosition) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65539, null, iOptionBarView, guidePosition)) != null) {
            return (IDownloadFileHelper) invokeLL.objValue;
        }
        MCreateObjectApiGen iMCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (iMCreateObjectApiGen != null) {
            return iMCreateObjectApiGen.createDownloadFileHelper(iOptionBarView, guidePosition);
        }
        return null;
    }

    /**
     * The Fragment and the View reach the interceptor and the implementation unchanged; nothing
     * here checks that they are non-null.
     */
    public static IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View view2) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65540, null, fragment, view2)) != null) {
            return (IProbationaryPresenter) invokeLL.objValue;
        }
        MCreateObjectApiGen iMCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (iMCreateObjectApiGen != null) {
            return iMCreateObjectApiGen.createProbationaryPresenter(fragment, view2);
        }
        return null;
    }

    /**
     * The int argument is not range-checked; for example, 0 or a negative value is forwarded as is
     * to invokeI and to the implementation.
     */
    public static IUploadFilterable createUploadToastMaker(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(65542, null, i)) != null) {
            return (IUploadFilterable) invokeI.objValue;
        }
        MCreateObjectApiGen iMCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (iMCreateObjectApiGen != null) {
            return iMCreateObjectApiGen.createUploadToastMaker(i);
        }
        return null;
    }

    /**
     * The returned BroadcastReceiver is not registered here, so registering and unregistering it
     * is up to the caller.
     */
    public static BroadcastReceiver createScreenChangeReceiver() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, null)) != null) {
            return (BroadcastReceiver) invokeV.objValue;
        }
        MCreateObjectApiGen iMCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (iMCreateObjectApiGen != null) {
            return iMCreateObjectApiGen.createScreenChangeReceiver();
        }
        return null;
    }
}
