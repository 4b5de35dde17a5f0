/*
 * Forwards three UI actions (the safe-box delete dialog, search, and opening a directory) to an
 * FSOpenActivityApiGen component taken from CommunicationManager's API factory. Each static method
 * first offers the call to the static interceptor $ic. Only a null result or an absent interceptor
 * lets the call reach the component, and with no component the call does nothing.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Forwards calls to the FSOpenActivityApiGen component unless a Titan interceptor handles them.
 */
public final class OpenActivityCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Runs interceptor hooks only: it does nothing unless $ic is set and the returned flag has bit
     * 1.
     */
    public OpenActivityCaller() {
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
     * The listener is passed on unchanged; this class never calls it. If the interceptor does not
     * handle the call and no component exists, nothing is shown.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65539, null, activity, listener) == null) {
            FSOpenActivityApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSOpenActivityApiGen.class);
            if (gen != null) {
                gen.showSafeBoxFileDeleteDialog(activity, listener);
            }
            return;
        }
    }

    public static void openSearchActivity(Activity activity) {
        Interceptable interceptable = $ic;
        // The activity goes to invokeL as the single argument; a non-null result skips the
        // component entirely.
        if (interceptable == null || interceptable.invokeL(65538, null, activity) == null) {
            FSOpenActivityApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSOpenActivityApiGen.class);
            if (gen != null) {
                gen.openSearchActivity(activity);
            }
            return;
        }
    }

    /**
     * A non-null InterceptResult counts only as handled; its contents are ignored, since the
     * method returns nothing.
     */
    public static void openDir(Activity activity, CloudFile file) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65537, null, activity, file) == null) {
            FSOpenActivityApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSOpenActivityApiGen.class);
            if (gen != null) {
                gen.openDir(activity, file);
            }
            return;
        }
    }
}
