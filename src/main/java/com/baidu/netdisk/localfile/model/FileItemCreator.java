/*
 * Parcelable.Creator for FileItem. The framework's createFromParcel and newArray calls are routed
 * to readFileItem and newFileItemArray. Each of these lets the $ic interceptor supply the result
 * first, and otherwise builds a FileItem from the parcel or allocates an empty typed array.
 */
package com.baidu.netdisk.localfile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class FileItemCreator implements Parcelable.Creator {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Apart from the interceptor hook the constructor does nothing; the creator holds no state of
     * its own.
     */
    public FileItemCreator() {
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
    }

    /**
     * All reading is done by FileItem(Parcel); this method adds no reads of its own, so the parcel
     * layout is defined entirely by FileItem.
     */
    public FileItem readFileItem(Parcel in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, in);
            if (result != null) {
                return (FileItem) result.objValue;
            }
        }
        return new FileItem(in);
    }

    /**
     * The array's slots start as null, so size 3 gives three null entries; a negative size throws
     * NegativeArraySizeException.
     */
    public FileItem[] newFileItemArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048578, this, size);
            if (result != null) {
                return (FileItem[]) result.objValue;
            }
        }
        return new FileItem[size];
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return readFileItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return newFileItemArray(i);
    }
}
