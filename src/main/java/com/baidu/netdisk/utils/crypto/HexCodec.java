/*
 * Converts byte arrays to hexadecimal text, two digits per byte. toUpperHex and toLowerHex fix the
 * case and call toHex. toHex calls toHexString with an empty separator, so all the formatting
 * happens in toHexString. Every method first offers the call to the static interceptor $ic and
 * returns that result's objValue whenever it gives a non-null result.
 */
package com.baidu.netdisk.utils.crypto;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class HexCodec {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public HexCodec() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public static String toHexString(byte[] input, String separator, boolean toUpperCase) {
        InterceptResult invokeLLZ;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLZ = interceptable.invokeLLZ(65540, null, input, separator, toUpperCase)) != null) {
            return (String) invokeLLZ.objValue;
        }
        // A null array yields an empty string rather than an exception.
        if (input == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (byte b : input) {
            // Masking with 255 maps a signed byte to 0..255, so negative bytes don't print as
            // sign-extended "ffffffff". For example, -1 becomes 255 and gives "ff".
            String temp = Integer.toHexString(b & 255);
            if (toUpperCase) {
                temp = temp.toUpperCase();
            }
            // Integer.toHexString drops leading zeros, so values below 16 get a "0" prefix: 10
            // gives "a" and then "0a". Case doesn't matter for this prefix.
            if (temp.length() == 1) {
                result.append("0");
            }
            result.append(temp);
            // The separator follows every byte, the last one included: {1, -1} with ":" gives
            // "01:ff:".
            result.append(separator);
        }
        return result.toString();
    }

    public static String toHex(byte[] input, boolean toUpperCase) {
        InterceptResult invokeLZ;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeLZ = interceptable.invokeLZ(65538, null, input, toUpperCase)) == null) ? toHexString(input, "", toUpperCase) : (String) invokeLZ.objValue;
    }

    public static String toUpperHex(byte[] input) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(65537, null, input)) == null) ? toHex(input, true) : (String) invokeL.objValue;
    }

    public static String toLowerHex(byte[] input) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(65539, null, input)) == null) ? toHex(input, false) : (String) invokeL.objValue;
    }
}
