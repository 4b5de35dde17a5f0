/*
 * Holds an id string and a type string that can be changed after construction. Each constructor,
 * getter and setter first consults the static $ic hook. A non-null InterceptResult from invokeV
 * replaces a getter's return value. A non-null result from invokeL stops a setter from writing.
 * When bit 1 of the init flag is set, the constructor hands its body to invokeInitBody and leaves
 * both fields null.
 */
package com.baidu.ubc;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class UbcEvent {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String mId;
    public String mType;

    public UbcEvent(String mId, String mType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            // Arguments are packed in parameter order, so the hook finds mId at index 0 and mType
            // at index 1.
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = mId;
            os[1] = mType;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Reached only when there is no hook or flag bit 1 is clear. Null arguments are stored as
        // given.
        this.mId = mId;
        this.mType = mType;
    }

    public String getId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mId;
    }

    public void setId(String mId) {
        Interceptable interceptable = $ic;
        // invokeL is called only when a hook exists. A null result means no override, so the field
        // is written.
        if (interceptable == null || interceptable.invokeL(1048578, this, mId) == null) {
            this.mId = mId;
            return;
        }
    }

    public String getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mType;
    }

    public void setType(String mType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, mType) == null) {
            this.mType = mType;
            return;
        }
    }
}
