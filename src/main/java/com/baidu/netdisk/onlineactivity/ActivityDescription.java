/*
 * Plain holder for an activity's title and description text, with accessors that first offer each
 * call to the $ic hook.
 */
package com.baidu.netdisk.onlineactivity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ActivityDescription {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String desc;
    public String title;

    /**
     * No fields are set here, so title and desc start null; a non-null $ic may take over
     * construction when its flag has bit 1.
     */
    public ActivityDescription() {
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
     * Returns the hook's objValue only when invokeV gives a non-null result; a null result, or no
     * hook, falls through to the field.
     */
    public String getDesc() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? this.desc : (String) invokeV.objValue;
    }

    /**
     * A non-null result from invokeL means the hook handled the call, and the field is left
     * unchanged.
     */
    public void setDesc(String desc) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, desc) == null) {
            this.desc = desc;
        }
    }

    public String getTitle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? this.title : (String) invokeV.objValue;
    }

    public void setTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, title) == null) {
            this.title = title;
        }
    }
}
