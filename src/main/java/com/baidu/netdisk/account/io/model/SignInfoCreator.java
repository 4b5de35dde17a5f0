/*
 * Rebuilds SignInfo objects from a Parcel and makes typed arrays of them for Android's Parcelable
 * machinery; SignInfo's static initialiser installs an instance of this class as CREATOR. The raw
 * Creator methods delegate to parseFromParcel and createArray, and each of those first gives the
 * interceptor a chance to return its own result.
 */
package com.baidu.netdisk.account.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class SignInfoCreator implements Parcelable.Creator {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * There are no fields to set; a present interceptor may run its own body for construction.
     */
    public SignInfoCreator() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext _updateInit = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, _updateInit);
            if ((_updateInit.flag & 1) != 0) {
                int flag = (_updateInit.flag & 2);
                _updateInit.thisArg = this;
                interceptable.invokeInitBody(65536, _updateInit);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Returns an array of nulls of the given length, so size 3 gives three empty slots for the
     * caller to fill; a negative size throws NegativeArraySizeException.
     */
    public SignInfo[] createArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048576, this, size);
            if (invokeI != null) {
                return (SignInfo[]) invokeI.objValue;
            }
        }
        return new SignInfo[size];
    }

    public SignInfo parseFromParcel(Parcel source) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048578, this, source)) != null) {
            return (SignInfo) invokeL.objValue;
        }
        return new SignInfo(source);
    }
}
