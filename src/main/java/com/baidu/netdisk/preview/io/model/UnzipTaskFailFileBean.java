/*
 * Describes one file that failed in an unzip task: its path inside the archive, a directory flag
 * and the server's error code and message, mapped by Gson from the annotated JSON keys. Like
 * UnzipListTaskResponse it is a Parcelable whose static initializer consults the Titan runtime
 * before it creates CREATOR. Its parcel constructor reads the four fields in the order
 * writeToParcel writes them: string, int, int, string. Each instance method lets an installed
 * interceptor answer first.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.SerializedName;

public class UnzipTaskFailFileBean extends BaseResponse implements Parcelable {
    public static final String TAG = "UnzipTaskFailFileBean";

    public static final Creator<UnzipTaskFailFileBean> CREATOR;

    public static Interceptable $ic;

    public transient FieldHolder $fh;

    @SerializedName("subpath")
    public String subPath;

    /**
     * Kept as the raw int from JSON rather than a boolean.
     */
    @SerializedName("isdir")
    public int isDir;

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        boolean intercepted = false;
        // With no class-init interceptor registered, $ic stays null and CREATOR is built.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(926607625,
                    "Lcom/baidu/netdisk/preview/io/model/UnzipTaskFailFileBean;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // Bit 1 of the returned flags marks initialization as handled, which runs the
                // post-initialization callback.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(926607625,
                            "Lcom/baidu/netdisk/preview/io/model/UnzipTaskFailFileBean;");
                    intercepted = true;
                }
            }
        }
        // An intercepted class initializer leaves the creator unset
        CREATOR = intercepted ? null : new UnzipTaskFailFileBeanCreator();
    }

    public UnzipTaskFailFileBean(Parcel parcel) {
        // Titan hotfix hook: a patch may take over the constructor body
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = parcel;
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                // With bit 1 set, the interceptor builds the object and the reads below are
                // skipped, so the fields hold whatever the interceptor set.
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        // The order mirrors writeToParcel, and writeString and readString keep a null string as
        // null.
        subPath = parcel.readString();
        isDir = parcel.readInt();
        errorCode = parcel.readInt();
        errorMsg = parcel.readString();
    }

    @Override
    public int describeContents() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Only strings and ints are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Interceptable interceptable = $ic;
        // The fields are written only when there is no interceptor or it returns null.
        if (interceptable == null || interceptable.invokeLI(1048577, this, dest, flags) == null) {
            dest.writeString(subPath);
            dest.writeInt(isDir);
            dest.writeInt(errorCode);
            dest.writeString(errorMsg);
        }
    }

}
