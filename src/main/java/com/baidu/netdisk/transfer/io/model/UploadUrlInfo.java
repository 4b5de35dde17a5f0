/*
 * Gson-mapped pair of upload endpoint strings, server and host. They are filled by the
 * two-argument constructor, or by Gson through the no-argument one. The one-argument constructor
 * passes through init$0 into init$1 with a null host. Every constructor and toString first offer
 * the call to the Titan hook in $ic when it is non-null, and the hook can replace the default
 * behaviour.
 */
package com.baidu.netdisk.transfer.io.model;

import androidx.annotation.Nullable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.SerializedName;

public class UploadUrlInfo {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    @SerializedName("host")
    public String host;
    @SerializedName("server")
    public String server;

    private void init$0(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {str};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65537, newInitContext);
            int i = newInitContext.flag;
            // When the hook sets bit 1, init$1 runs with the hook's callArgs instead of the
            // caller's string, and then the hook's init body follows.
            if ((i & 1) != 0) {
                Object[] objArr2 = newInitContext.callArgs;
                init$1((String) objArr2[0], (String) objArr2[1]);
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
        // With no hook, new UploadUrlInfo("s") ends with server "s" and host null.
        init$1(str, null);
    }

    private void init$1(String str, @Nullable String str2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {str, str2};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65538, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65538, newInitContext);
                return;
            }
        }
        // The first argument goes to server and the second to host, which is the reverse of the
        // order the fields are declared in.
        this.server = str;
        this.host = str2;
    }

    public UploadUrlInfo(String str, @Nullable String str2) {
        init$1(str, str2);
    }

    public UploadUrlInfo(String str) {
        init$0(str);
    }

    public UploadUrlInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    @Override
    public String toString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A non-null InterceptResult from the hook supplies the string. Otherwise the fields are
        // formatted, so server a and host b give UploadUrlInfo{server='a', host='b'}.
        if (!(interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null)) {
            return (String) invokeV.objValue;
        }
        return "UploadUrlInfo{server='" + this.server + "', host='" + this.host + "'}";
    }
}
