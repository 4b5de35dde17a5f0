/*
 * Static factory methods that obtain helper objects, receivers and presenters from the
 * MCreateObjectApiGen implementation made by the CommunicationManager's API factory. Every method
 * first hands its arguments to the static $ic interceptor through the invoke variant that matches
 * its parameters: invokeV for none, invokeI for one int, and invokeL, invokeLL or invokeLLLLL for
 * one, two or five objects. A non-null InterceptResult is returned through objValue, cast to the
 * method's type. Otherwise the implementation is requested anew and the arguments are forwarded
 * unchanged. Whenever no implementation is available the method returns null, so every caller must
 * check the result.
 */
package com.baidu.netdisk.backup.component.caller;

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
 * Instances hold only $fh; all factory methods are static.
 */
public final class ObjectFactoryProxy {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The constructor body is entirely the interceptor hook; without $ic it does nothing.
     */
    public ObjectFactoryProxy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    /**
     * Five arguments, including a Kotlin Function2 that takes two Strings and returns Unit, are
     * passed to the interceptor and then to the implementation in the same order.
     */
    public static ResultReceiver createWrapResultReceiver(Context context, String str, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> function2) {
        InterceptResult invokeLLLLL;
        Interceptable interceptable = $ic;
        // The interceptor sees the same five arguments as the implementation, so it can produce
        // the receiver itself; a non-null result skips the factory entirely.
        if (interceptable != null && (invokeLLLLL = interceptable.invokeLLLLL(65543, null, context, str, handler, resultReceiver, function2)) != null) {
            return (ResultReceiver) invokeLLLLL.objValue;
        }
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createWrapResultReceiver(context, str, handler, resultReceiver, function2);
        }
        // null here means neither the interceptor nor an implementation produced a ResultReceiver.
        return null;
    }

    /**
     * Takes only the IOptionBarView and returns whatever helper the implementation builds from it.
     */
    public static ICollectFileHelper createCollectFileHelper(IOptionBarView iOptionBarView) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65538, null, iOptionBarView)) != null) {
            return (ICollectFileHelper) invokeL.objValue;
        }
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createCollectFileHelper(iOptionBarView);
        }
        return null;
    }

    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView iOptionBarView) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, iOptionBarView)) != null) {
            return (ICleanRecordHelper) invokeL.objValue;
        }
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createCleanRecordHelper(iOptionBarView);
        }
        return null;
    }

    /**
     * The GuidePosition is forwarded alongside the view; the proxy checks neither, so null
     * arguments reach the implementation as given.
     */
    public static IDownloadFileHelper createDownloadFileHelper(IOptionBarView iOptionBarView, GuidePosition guidePosition) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65539, null, iOptionBarView, guidePosition)) != null) {
            return (IDownloadFileHelper) invokeLL.objValue;
        }
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createDownloadFileHelper(iOptionBarView, guidePosition);
        }
        return null;
    }

    /**
     * The Fragment and the View travel as two object arguments through invokeLL.
     */
    public static IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View view) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65540, null, fragment, view)) != null) {
            return (IProbationaryPresenter) invokeLL.objValue;
        }
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createProbationaryPresenter(fragment, view);
        }
        return null;
    }

    /**
     * The int parameter goes to the interceptor through invokeI, the variant for a single int.
     */
    public static IUploadFilterable createUploadToastMaker(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(65542, null, i)) != null) {
            // The result object is cast to IUploadFilterable; e.g. createUploadToastMaker(2), with
            // $ic null and an implementation present, returns that implementation's
            // createUploadToastMaker(2) value unchanged.
            return (IUploadFilterable) invokeI.objValue;
        }
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createUploadToastMaker(i);
        }
        return null;
    }

    /**
     * No arguments, so the interceptor is asked with invokeV and only the id.
     */
    public static BroadcastReceiver createScreenChangeReceiver() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, null)) != null) {
            return (BroadcastReceiver) invokeV.objValue;
        }
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createScreenChangeReceiver();
        }
        // A null return means no receiver was made, so there is nothing for a caller to register.
        return null;
    }
}
