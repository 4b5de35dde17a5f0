/*
 * Three static void forwarders reach the open-activity component. Each offers its arguments to $ic
 * first, and only when $ic returns null is FSOpenActivityApiGen fetched from the API factory and
 * called with the same arguments. None of them returns a value, so an intercepted call or an
 * absent component ends without any signal to the caller.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Forwards calls to the {@link FSOpenActivityApiGen} component obtained through {@link CommunicationManager},
 * unless an installed Titan interceptor handles them first.
 */
public final class OpenActivityCaller {
    /**
     * Read by all three forwarders and by the constructor. While it is null, interception is
     * skipped entirely.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Does nothing unless $ic is set. When flag bit 1 comes back set, the interceptor runs the
     * initialization body with this instance.
     */
    public OpenActivityCaller() {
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
     * The factory lookup happens only after the interceptor check, so an intercepted openDir never
     * calls CommunicationManager.
     */
    public static void openDir(Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen openActivityApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLL(65537, null, activity, cloudFile) == null) && (openActivityApiGen = CommunicationManager.getInstance().getApiFactory().create(FSOpenActivityApiGen.class)) != null) {
            openActivityApiGen.openDir(activity, cloudFile);
        }
    }

    /**
     * Uses invokeL for its single argument. A missing component leaves the call as a no-op.
     */
    public static void openSearchActivity(Activity activity) {
        FSOpenActivityApiGen openActivityApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(65538, null, activity) == null) && (openActivityApiGen = CommunicationManager.getInstance().getApiFactory().create(FSOpenActivityApiGen.class)) != null) {
            openActivityApiGen.openSearchActivity(activity);
        }
    }

    /**
     * The listener is passed through unchanged. With no component, this code forwards nothing and
     * never touches the listener.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        FSOpenActivityApiGen openActivityApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLL(65539, null, activity, dialogCtrListener) == null) && (openActivityApiGen = CommunicationManager.getInstance().getApiFactory().create(FSOpenActivityApiGen.class)) != null) {
            openActivityApiGen.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
        }
    }
}
