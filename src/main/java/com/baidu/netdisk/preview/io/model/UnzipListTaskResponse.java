/*
 * Holds one status reply for a list-unzip task, filled by Gson from the JSON keys named in each
 * field's annotation and passed between Android components as a Parcelable. The static initializer
 * first offers class setup to the Titan runtime and only then builds the creator. The parcel
 * constructor and writeToParcel must read and write the six fields in the same order (long,
 * string, int, int, nested parcelable, int), so a new field has to go at the same position in
 * both. Each instance method first lets an installed interceptor supply the result.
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

public class UnzipListTaskResponse extends BaseResponse implements Parcelable {

    public static final String TAG = "UnzipTaskResponse";

    public static final Creator<UnzipListTaskResponse> CREATOR;

    /**
     * Set by the static initializer when the Titan runtime returns an interceptor; while it is
     * null every method runs its own body.
     */
    public static Interceptable $ic;

    public transient FieldHolder $fh;

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("status")
    public String status;

    @SerializedName("progress")
    public int progress;

    @SerializedName("task_errno")
    public int taskErrno;

    @SerializedName("extra")
    public UnzipListTaskExtraResponse extra;

    @SerializedName("query_interval")
    public int queryInterval;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        boolean intercepted = false;
        if (interceptable != null) {
            // Only a non-null result can install an interceptor or mark the class as handled, and
            // only flag bit 1 triggers the post-initialization callback.
            InterceptResult result = interceptable.invokeClinit(1918291380,
                    "Lcom/baidu/netdisk/preview/io/model/UnzipListTaskResponse;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(1918291380,
                            "Lcom/baidu/netdisk/preview/io/model/UnzipListTaskResponse;");
                    intercepted = true;
                }
            }
        }
        // An intercepted class initializer leaves the creator unset
        CREATOR = intercepted ? null : new UnzipListTaskResponseCreator();
    }

    public UnzipListTaskResponse(Parcel parcel) {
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
                // With bit 1 set the interceptor runs the whole body and the field reads below are
                // skipped, so the parcel is not consumed here.
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        // Reads must match the order in writeToParcel exactly; one mismatch shifts every later
        // value.
        requestId = parcel.readLong();
        status = parcel.readString();
        progress = parcel.readInt();
        taskErrno = parcel.readInt();
        // The nested type is resolved with its own class loader, and a null written by
        // writeParcelable reads back as null.
        extra = parcel.readParcelable(UnzipListTaskExtraResponse.class.getClassLoader());
        queryInterval = parcel.readInt();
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
        // The fields hold no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Interceptable interceptable = $ic;
        // A null result from invokeLI means the interceptor did not handle the call, so the fields
        // are written here.
        if (interceptable == null || interceptable.invokeLI(1048577, this, dest, flags) == null) {
            dest.writeLong(requestId);
            dest.writeString(status);
            dest.writeInt(progress);
            dest.writeInt(taskErrno);
            // The nested object is written with flags 0 rather than the caller's flags.
            dest.writeParcelable(extra, 0);
            dest.writeInt(queryInterval);
        }
    }
}
