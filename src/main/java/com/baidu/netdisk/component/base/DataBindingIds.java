/*
 * Lists the binding-resource ids 0 to 3 as int constants; only _all, id 0, has a name in the
 * BrIdKeys table of DataBinderMapperImpl.
 */
package com.baidu.netdisk.component.base;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DataBindingIds {
    public static Interceptable $ic;

    public static final int _all = 0;

    /**
     * Ids 1 to 3 have no name there, so convertBrIdToString returns null for isEditMode, videoMark
     * and viewModel.
     */
    public static final int isEditMode = 1;

    public static final int videoMark = 2;

    public static final int viewModel = 3;
    public transient FieldHolder $fh;

    public DataBindingIds() {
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
}
