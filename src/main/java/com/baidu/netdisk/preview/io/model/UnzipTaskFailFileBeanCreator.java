/*
 * Rebuilds UnzipTaskFailFileBean objects from a Parcel and sizes arrays of them; the static
 * initializer of UnzipTaskFailFileBean creates the instance stored in its CREATOR. Each method
 * asks the Titan interceptor first and falls back to plain construction when none is set or it
 * returns null.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class UnzipTaskFailFileBeanCreator implements Parcelable.Creator<UnzipTaskFailFileBean> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public UnzipTaskFailFileBeanCreator() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With flag bit 1 set, the interceptor takes over the otherwise empty constructor
            // body.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public UnzipTaskFailFileBean[] newArray(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048578, this, i);
            if (result != null) {
                return (UnzipTaskFailFileBean[]) result.objValue;
            }
        }
        // The array holds nulls of length i; a negative i throws NegativeArraySizeException.
        return new UnzipTaskFailFileBean[i];
    }

    @Override
    public UnzipTaskFailFileBean createFromParcel(Parcel parcel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, parcel);
            if (result != null) {
                return (UnzipTaskFailFileBean) result.objValue;
            }
        }
        // Delegates to the parcel constructor, which expects subPath, isDir, errorCode and
        // errorMsg in that order.
        return new UnzipTaskFailFileBean(parcel);
    }
}
