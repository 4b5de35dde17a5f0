/*
 * Supplies the selection and view context for a share started through FSExtConstantApi.share. It
 * reports the fsid lookup's list as the selected files and the outer callback's activity as both
 * activity and context. FSExtConstantApi$7.shareFiles builds one per list and passes it to a
 * CloudFileOperationHelper. Each getter lets the static hook supply a value first.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public class FSExtConstantApi$7$1 extends OptionBarViewStub {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public FSExtConstantApi$7 outer;
    public List files;

    public FSExtConstantApi$7$1(FSExtConstantApi$7 shareCallback, List list) {
        Interceptable interceptable = $ic;
        // If the hook sets bit 1 of the flag, it runs the body instead and outer and files stay
        // null.
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{shareCallback, list};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                int i = context.flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.outer = shareCallback;
        this.files = list;
    }

    @Override
    public List<CloudFile> getSelectedFiles() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return (List) invokeV.objValue;
        }
        // Returned as stored, so a null list from a failed lookup stays null.
        return this.files;
    }

    @Override
    public Activity getViewActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return (Activity) invokeV.objValue;
        }
        // Taken from the outer callback's activity field each time.
        return this.outer.activity;
    }

    @Override
    public Context getViewContext() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return (Context) invokeV.objValue;
        }
        return this.outer.activity;
    }
}
