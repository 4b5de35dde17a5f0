/*
 * Obtains helper objects, receivers and presenters from the MCreateObjectApiGen module through
 * static factory methods. Each method passes its arguments to the $ic interceptor with the invoke
 * variant that matches them: invokeV for none, invokeI for one int, and invokeL, invokeLL or
 * invokeLLLLL for one, two or five objects. When the result is non-null, the method returns its
 * objValue. Otherwise the module is created through CommunicationManager's API factory and builds
 * the object from the same arguments. With no module, every method returns null.
 */
package com.baidu.component.recyclebin.caller;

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
 * Static entry points that forward to the {@link MCreateObjectApiGen} module.
 */
public final class ObjectFactoryCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The constructor runs the interceptor hooks only when $ic is set and bit 1 of the returned
     * flag asks for it.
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
 * The five arguments travel in the same order to invokeLLLLL and to the module; the listener is a
 * Kotlin Function2 that takes two Strings and returns Unit.
 */
public static ResultReceiver createWrapResultReceiver(Context context, String str, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> listener) {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        // A non-null InterceptResult ends the call with its objValue cast to ResultReceiver, and
        // the module is then never created.
        if (interceptable != null && (interceptResult = interceptable.invokeLLLLL(65543, null, context, str, handler, resultReceiver, listener)) != null) {
            return (ResultReceiver)interceptResult.objValue;
        }
        MCreateObjectApiGen module = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        // Returns null when no module exists, so callers that hand this receiver to another
        // component need a null check.
        return module != null ? module.createWrapResultReceiver(context, str, handler, resultReceiver, listener) : null;
    }
/**
 * Single-argument factory using invokeL; the option bar view is passed through unchanged.
 */
public static ICollectFileHelper createCollectFileHelper(IOptionBarView iOptionBarView) {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeL(65538, null, iOptionBarView)) != null) {
            return (ICollectFileHelper)interceptResult.objValue;
        }
        MCreateObjectApiGen module = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        return module != null ? module.createCollectFileHelper(iOptionBarView) : null;
    }
/**
 * Same shape as createCollectFileHelper, but with its own interceptor constant and result type.
 */
public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView iOptionBarView) {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeL(65537, null, iOptionBarView)) != null) {
            return (ICleanRecordHelper)interceptResult.objValue;
        }
        MCreateObjectApiGen module = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        return module != null ? module.createCleanRecordHelper(iOptionBarView) : null;
    }
/**
 * Two-argument factory using invokeLL; guidePosition is forwarded as given, null included.
 */
public static IDownloadFileHelper createDownloadFileHelper(IOptionBarView iOptionBarView, GuidePosition guidePosition) {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeLL(65539, null, iOptionBarView, guidePosition)) != null) {
            return (IDownloadFileHelper)interceptResult.objValue;
        }
        MCreateObjectApiGen module = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        return module != null ? module.createDownloadFileHelper(iOptionBarView, guidePosition) : null;
    }
/**
 * The Fragment and View go to the module unchanged; nothing here checks that the view belongs to
 * the fragment.
 */
public static IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View view) {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeLL(65540, null, fragment, view)) != null) {
            return (IProbationaryPresenter)interceptResult.objValue;
        }
        MCreateObjectApiGen module = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        return module != null ? module.createProbationaryPresenter(fragment, view) : null;
    }
/**
 * The int parameter goes to invokeI unboxed, and the module receives the same value.
 */
public static IUploadFilterable createUploadToastMaker(int i) {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeI(65542, null, i)) != null) {
            return (IUploadFilterable)interceptResult.objValue;
        }
        MCreateObjectApiGen module = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        return module != null ? module.createUploadToastMaker(i) : null;
    }
/**
 * No-argument factory using invokeV; a null return means no receiver exists, so registering it
 * must be guarded.
 */
public static BroadcastReceiver createScreenChangeReceiver() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65541, null)) != null) {
            return (BroadcastReceiver)interceptResult.objValue;
        }
        MCreateObjectApiGen module = CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
        return module != null ? module.createScreenChangeReceiver() : null;
    }
}
