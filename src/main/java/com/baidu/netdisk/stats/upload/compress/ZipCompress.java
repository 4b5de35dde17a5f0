/*
 * Turns report text into bytes by first encrypting it with RC4 under the helper's default key,
 * then compressing the encrypted result with ZipUtils. It implements the ICompress contract that
 * CompressFactory hands out for the zip type.
 */
package com.baidu.netdisk.stats.upload.compress;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.ZipUtils;
import com.baidu.netdisk.utils.crypto.RC4Util;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ZipCompress implements ICompress {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public static final String TAG = "ZipDataFactory";

    public ZipCompress() {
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
    public byte[] compress(String content) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048576, this, content)) != null) {
            return (byte[]) invokeL.objValue;
        }
        // Stays null unless the encrypt-then-compress chain finishes, so a caught failure returns
        // null.
        byte[] rc4 = null;
        // Null or empty content yields null rather than compressed empty data.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            rc4 = ZipUtils.compress(RC4Util.rc4EncryptWithDefaultKey(content));
        } catch (ArrayIndexOutOfBoundsException e) {
            DebugLog.e(TAG, "RC4Util.ArrayIndexOutOfBoundsException:" + e.getMessage());
        }
        return rc4;
    }
}
