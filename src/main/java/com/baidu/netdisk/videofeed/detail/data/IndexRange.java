/*
 * Holds a mutable pair of int indexes, both -1 until set, whose setters return the same object so
 * a range can be built in one chained expression, for example new
 * IndexRange().setStartIndex(3).setEndIndex(7). Each accessor first offers the call to the static
 * interceptor $ic and returns the interceptor's non-null result in place of the field.
 */
package com.baidu.netdisk.videofeed.detail.data;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class IndexRange {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public int startIndex;
    public int endIndex;

    public IndexRange() {
        // When $ic is set and bit 1 of the returned context flag is on, the interceptor runs the
        // constructor body itself, and the early return skips the -1 defaults below, leaving both
        // fields at 0.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // -1 marks an index that has not been set yet; nothing in this class orders the two
        // values, so start may be greater than end.
        this.startIndex = -1;
        this.endIndex = -1;
    }

    public int getStartIndex() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.intValue;
        }
        return this.startIndex;
    }

    public IndexRange setStartIndex(int startIndex) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048578, this, startIndex)) != null) {
            return (IndexRange) invokeI.objValue;
        }
        this.startIndex = startIndex;
        return this;
    }

    public int getEndIndex() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return invokeV.intValue;
        }
        return this.endIndex;
    }

    public IndexRange setEndIndex(int endIndex) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048579, this, endIndex)) != null) {
            return (IndexRange) invokeI.objValue;
        }
        this.endIndex = endIndex;
        return this;
    }
}
