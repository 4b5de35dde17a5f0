/*
 * Supplies the selection and view context for a delete started through FSExtConstantApi.delete. It
 * reports the fsid lookup's list as the selected files and the outer callback's activity as both
 * activity and context. The current path is the root "/" and the category is 6.
 * FSExtConstantApi$5.deleteFiles builds one per list and hands it to a CloudFileOperationHelper.
 * Every getter first lets the static hook supply a value.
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

public class FSExtConstantApi$5$1 extends OptionBarViewStub {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public FSExtConstantApi$5 outer;
    public List files;

    public FSExtConstantApi$5$1(FSExtConstantApi$5 deleteCallback, List list) {
        // If the hook sets bit 1 of the flag, it runs the body instead and outer and files are
        // left null.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{deleteCallback, list};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                int i = context.flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.outer = deleteCallback;
        this.files = list;
    }

    @Override
    public List<CloudFile> getSelectedFiles() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return (List) invokeV.objValue;
        }
        // The list is returned as stored, including a null from a failed lookup.
        return this.files;
    }

    @Override
    public Activity getViewActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return (Activity) invokeV.objValue;
        }
        // The activity comes from the outer callback's field each time it is asked for.
        return this.outer.activity;
    }

    @Override
    public CloudFile getCurrentPath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return (CloudFile) invokeV.objValue;
        }
        // Each call returns a new CloudFile for the root path.
        return new CloudFile("/");
    }

    @Override
    public Context getViewContext() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            return (Context) invokeV.objValue;
        }
        return this.outer.activity;
    }

    @Override
    public int getCurrentCategory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.intValue;
        }
        // The fixed value 6 is returned unless the hook supplies another.
        return 6;
    }
}
