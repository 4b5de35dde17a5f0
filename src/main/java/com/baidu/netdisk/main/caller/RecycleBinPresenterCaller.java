/*
 * Creates the recycle-bin file presenter for a given view by delegating to an
 * RBCreatePresenterApiGen implementation from CommunicationManager's API factory, unless the Titan
 * interceptable in $ic returns a result first. It returns null when the factory yields no
 * implementation, so callers must handle a missing presenter.
 */
package com.baidu.netdisk.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class RecycleBinPresenterCaller {
    // Set by the Titan runtime when a patch takes over calls of this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Same Titan constructor hook as in the other callers: when bit 1 of the flag from
     * invokeUnInit is set, invokeInitBody receives this and runs in place of the constructor.
     */
    public RecycleBinPresenterCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView viewer) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Inverted form of the interception check: only a non-null InterceptResult short-circuits,
        // and its objValue is cast to the presenter type.
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, viewer)) != null) {
            return (IRecycleBinFilePresenter) invokeL.objValue;
        }
        RBCreatePresenterApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(RBCreatePresenterApiGen.class);
        if (logErrorForApi0 != null) {
            return logErrorForApi0.createRecycleBinFilePresenter(viewer);
        }
        return null;
    }
}
