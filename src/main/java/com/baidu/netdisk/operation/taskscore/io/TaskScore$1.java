/*
 * Supplies TaskScore's Parcelable.Creator. The Android framework calls createFromParcel to rebuild
 * one TaskScore from a Parcel, and newArray to allocate an array for it to fill. Each method first
 * offers the call to the static Titan interceptor $ic and returns that interceptor's object result
 * when it is non-null.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 实现接口android.os.Parcelable.Creator<TaskScore>，以便内存对象序列化
 */
public final class TaskScore$1 implements Parcelable.Creator {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public TaskScore$1() {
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

    @Override
    public TaskScore createFromParcel(Parcel in) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A non-null interceptor result replaces the normal path. Otherwise the TaskScore(Parcel)
        // constructor reads the fields in the order writeToParcel wrote them.
        if (interceptable != null && (invokeL = interceptable.invokeL(1048576, this, in)) != null) {
            return (TaskScore) invokeL.objValue;
        }
        return new TaskScore(in);
    }

    @Override
    public TaskScore[] newArray(int size) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // Returns an array of size null slots, e.g. size 3 gives three nulls for the framework to
        // fill.
        if (interceptable != null && (invokeI = interceptable.invokeI(1048578, this, size)) != null) {
            return (TaskScore[]) invokeI.objValue;
        }
        return new TaskScore[size];
    }
}
