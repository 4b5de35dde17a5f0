/*
 * Carries a sign status and an error code that Gson reads from JSON and that Android can pass
 * through a Parcel as two ints. The static initialiser lets a class-level interceptor install the
 * per-method interceptor and decide whether CREATOR is built. Each method then checks that
 * interceptor first and returns its result when it gives one, otherwise falling back to the plain
 * field logic. Writing and reading must keep the same order, signStatus before errorCode, because
 * the Parcel holds the two values unnamed.
 */
package com.baidu.netdisk.account.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.SerializedName;

public class SignInfo implements Parcelable {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static final String TAG = "SignInfo";

    @SerializedName("sign_status")
    public int signStatus;

    @SerializedName("error_code")
    public int errorCode;

    public static final Parcelable.Creator<SignInfo> CREATOR;

    static {
        // Runs once at class load: a non-null result may supply the interceptor that every
        // instance method below consults, and flag bit 1 marks the initialisation as already
        // handled.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // when the class initialisation is taken over, the creator is left unset
        boolean skipInit = false;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(1799836742,
                    "Lcom/baidu/netdisk/account/io/model/SignInfo;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(1799836742, "Lcom/baidu/netdisk/account/io/model/SignInfo;");
                    skipInit = true;
                }
            }
        }
        CREATOR = skipInit ? null : new SignInfoCreator();
    }

    /**
     * SignInfoCreator calls this to rebuild an instance; it reads the ints in the order
     * writeToParcel wrote them, so a parcel holding 3 then 7 yields signStatus 3 and errorCode 7.
     * If the interceptor takes over construction, the reads below are skipped.
     */
    public SignInfo(Parcel source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext _updateInit = TitanRuntime.newInitContext();
            _updateInit.initArgs = new Object[] {source};
            interceptable.invokeUnInit(65537, _updateInit);
            if ((_updateInit.flag & 1) != 0) {
                int flag = (_updateInit.flag & 2);
                _updateInit.thisArg = this;
                interceptable.invokeInitBody(65537, _updateInit);
                return;
            }
        }
        signStatus = source.readInt();
        errorCode = source.readInt();


    }

    @Override
    public int describeContents() {
        Interceptable interceptable = $ic;
        if(interceptable!=null){
            InterceptResult invokeV = interceptable.invokeV(1048576,this);
            if(invokeV!=null){
                return invokeV.intValue;
            }
        }
        // There are no special contents such as file descriptors, so the returned mask is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Interceptable interceptable = $ic;
        if(interceptable!=null){
            InterceptResult invokeLI = interceptable.invokeLI(1048580,this,dest,flags);
            if(invokeLI!=null){
                return;
            }
        }
        // The order must match the reads in SignInfo(Parcel); the flags argument is not used.
        dest.writeInt(this.signStatus);
        dest.writeInt(this.errorCode);

    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if(interceptable!=null){
            InterceptResult invokeV = interceptable.invokeV(1048579,this);
            if(invokeV!=null){
                return (String) invokeV.objValue;
            }
        }
        // Produces a string such as SignInfo[signStatus=1, errorCode=0].
        return "SignInfo[" + "signStatus=" + this.signStatus + ", errorCode=" + this.errorCode + "]";
    }

    public int getSignStatus() {
        Interceptable interceptable = $ic;
        if(interceptable!=null){
            InterceptResult invokeV = interceptable.invokeV(1048578,this);
            if(invokeV!=null){
                return invokeV.intValue;
            }
        }
        return signStatus;
    }

    public int getErrorCode() {
        Interceptable interceptable = $ic;
        if(interceptable!=null){
            InterceptResult invokeV = interceptable.invokeV(1048577,this);
            if(invokeV!=null){
                return invokeV.intValue;
            }
        }
        return errorCode;
    }
}
