/*
 * Converts between Java ints, shorts and floats and their 2- or 4-byte little-endian or big-endian
 * forms, prints byte arrays, and turns strings into bytes in the platform default charset. Every
 * method first checks the shared static $ic hook, passing its own numeric id. When the hook is set
 * and returns a non-null InterceptResult, that result is returned instead of the method's own
 * result. The read, float and reverse helpers call the decode and int/short/float-to-bytes
 * helpers, so a result returned by the hook for a low-level helper also changes what those callers
 * return. All methods are static and use no instance state.
 */
package com.baidu.netdisk.utils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ByteConverter {
    /**
     * Read by every method and by the constructor before any other work; while it is null, each
     * method runs only its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ByteConverter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When the hook is set, it first receives a fresh InitContext. Only if it sets bit 1
            // of context.flag does it also get this instance in thisArg and run the init body,
            // after which the constructor returns early.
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

    /**
     * Needs at least 4 bytes and reads only indexes 0 to 3, with index 0 least significant, so
     * {0x02, 0x01, 0, 0} gives 258.
     */
    public static final int readIntLE(byte[] bytes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, bytes);
            if (result != null) {
                return result.intValue;
            }
        }
        return decodeIntLE(bytes);
    }

    /**
     * Reads indexes 0 to 3 with index 0 most significant, so {0, 0, 0x01, 0x02} gives 258.
     */
    public static final int readIntBE(byte[] bytes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, bytes);
            if (result != null) {
                return result.intValue;
            }
        }
        return decodeIntBE(bytes);
    }

    public static final int readIntLEAt(byte[] bytes, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(65555, null, bytes, i);
            if (result != null) {
                return result.intValue;
            }
        }
        // Copying the 4 bytes that start at i into a scratch array lets decodeIntLE read from
        // index 0. arraycopy throws IndexOutOfBoundsException when i is negative or i + 4 is past
        // the array length.
        byte[] temp = new byte[4];
        System.arraycopy(bytes, i, temp, 0, 4);
        return decodeIntLE(temp);
    }

    public static final short readShortBE(byte[] bytes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65563, null, bytes);
            if (result != null) {
                return result.shortValue;
            }
        }
        // bytes[0] is sign-extended before the shift, but shortValue keeps only the low 16 bits,
        // so the result still matches the raw bits: {0xFF, 0x01} gives -256 + 1 = -255, which is
        // 0xFF01 as a short.
        return Integer.valueOf((bytes[0] << 8) + (bytes[1] & 255)).shortValue();
    }

    public static final short readShortBEAt(byte[] bytes, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(65556, null, bytes, i);
            if (result != null) {
                return result.shortValue;
            }
        }
        // Same arithmetic as readShortBE, applied to the two bytes at offset i; arraycopy throws
        // when fewer than 2 bytes remain from i.
        byte[] temp = new byte[2];
        System.arraycopy(bytes, i, temp, 0, 2);
        return Integer.valueOf((temp[0] << 8) + (temp[1] & 255)).shortValue();
    }

    public static byte[] toLeBytes(int val) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65557, null, val);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        return intToLeBytes(val);
    }

    public static byte[] toBeBytes(int val) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65558, null, val);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        return intToBeBytes(val);
    }

    public static byte[] shortToBeBytes(short s) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65551, null, new Object[]{s});
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        byte[] retval = new byte[2];
        for (int x = 0; x < 2; x++) {
            // x = 0 shifts by 8 and x = 1 by 0, so index 0 holds the high byte. The short is
            // sign-extended when widened, and the mask with 255 removes those extra bits, so -2
            // (0xFFFE) gives {0xFF, 0xFE}.
            retval[x] = (byte) ((s >>> (((retval.length - 1) - x) * 8)) & 255);
        }
        return retval;
    }

    public static byte[] intToLeBytes(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65559, null, i);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // Index 0 takes the lowest byte, so 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
        return new byte[]{(byte) (i & 255), (byte) ((i >> 8) & 255), (byte) ((i >> 16) & 255), (byte) ((i >> 24) & 255)};
    }

    public static byte[] intToBeBytes(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65560, null, i);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        byte[] buffer = new byte[4];
        // Filled from the end so that index 0 takes the highest byte: 0x01020304 becomes {0x01,
        // 0x02, 0x03, 0x04}.
        buffer[3] = (byte) (i & 255);
        buffer[2] = (byte) ((i >> 8) & 255);
        buffer[1] = (byte) ((i >> 16) & 255);
        buffer[0] = (byte) ((i >> 24) & 255);
        return buffer;
    }

    public static byte[] shortToLeBytes(short s) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65552, null, new Object[]{s});
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // Low byte first, so 0x0102 becomes {0x02, 0x01}.
        return new byte[]{(byte) (s & 255), (byte) ((s >> 8) & 255)};
    }

    public static byte[] shortToBeBytesAlt(short s) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65553, null, new Object[]{s});
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // Gives the same big-endian layout as shortToBeBytes, with index 0 holding the high byte.
        byte[] buffer = new byte[2];
        buffer[1] = (byte) (s & 255);
        buffer[0] = (byte) ((s >> 8) & 255);
        return buffer;
    }

    public static byte[] floatToLeBytes(float f) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeF(65547, null, f);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // floatToRawIntBits keeps NaN bit patterns as they are, so the bytes carry the exact bits
        // of f; 1.0f (0x3F800000) gives {0, 0, 0x80, 0x3F}.
        return intToLeBytes(Float.floatToRawIntBits(f));
    }

    public static byte[] floatToBeBytes(float f) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeF(65548, null, f);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // Same raw bits as floatToLeBytes in big-endian order, so 1.0f gives {0x3F, 0x80, 0, 0}.
        return intToBeBytes(Float.floatToRawIntBits(f));
    }

    public static byte[] padString(String str, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(65550, null, str, i);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // Length is counted in default-charset bytes, not characters, and spaces are added one at
        // a time until that length reaches i. A string already i bytes or longer comes back
        // unpadded and is never cut, and an i of 0 or less adds nothing.
        String newStr = str;
        while (newStr.getBytes().length < i) {
            newStr = newStr + " ";
        }
        return newStr.getBytes();
    }

    public static byte[] stringToBytes(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65562, null, str);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // Uses the platform default charset, so the same string can give different bytes on
        // systems configured differently.
        return str.getBytes();
    }

    public static int decodeIntBE(byte[] noStrFlag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, null, noStrFlag);
            if (result != null) {
                return result.intValue;
            }
        }
        // Each of the first three bytes is added as an unsigned value (256 is added to a negative
        // byte), and the total is then multiplied by 256 to shift it left; the fourth byte is
        // added unsigned at the end. Int arithmetic wraps, so a leading byte of 0x80 or more gives
        // a negative result with the same bits, and {0xFF, 0xFF, 0xFF, 0xFF} gives -1.
        int decodeInt = 0;
        for (int i = 0; i < 3; i++) {
            if (noStrFlag[i] >= 0) {
                decodeInt += noStrFlag[i];
            } else {
                decodeInt += 256 + noStrFlag[i];
            }
            decodeInt *= 256;
        }
        byte b = noStrFlag[3];
        if (b >= 0) {
            return b + decodeInt;
        }
        return decodeInt + 256 + b;
    }

    public static int decodeIntLE(byte[] noStrFlag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65540, null, noStrFlag);
            if (result != null) {
                return result.intValue;
            }
        }
        // Same steps as decodeIntBE, but it walks indexes 3, 2 and 1 and adds index 0 last, so
        // index 3 ends up most significant.
        int decodeInt = 0;
        for (int i = 0; i < 3; i++) {
            int j = 3 - i;
            if (noStrFlag[j] >= 0) {
                decodeInt += noStrFlag[j];
            } else {
                decodeInt += 256 + noStrFlag[j];
            }
            decodeInt *= 256;
        }
        byte b = noStrFlag[0];
        if (b >= 0) {
            return b + decodeInt;
        }
        return decodeInt + 256 + b;
    }

    public static short decodeShortBE(byte[] noStrFlag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65541, null, noStrFlag);
            if (result != null) {
                return result.shortValue;
            }
        }
        // Index 0 becomes the high byte and index 1 the low byte, both taken as unsigned. The cast
        // to short keeps 16 bits, so {0xFF, 0xFF} gives 65535 and then -1.
        int decodeShort = 0;
        if (noStrFlag[0] >= 0) {
            decodeShort = 0 + noStrFlag[0];
        } else {
            decodeShort = 0 + 256 + noStrFlag[0];
        }
        int decodeShort2 = decodeShort * 256;
        byte b = noStrFlag[1];
        return (b >= 0 ? (short) (decodeShort2 + b) : (short) (decodeShort2 + 256 + b));
    }

    public static short decodeShortLE(byte[] noStrFlag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65542, null, noStrFlag);
            if (result != null) {
                return result.shortValue;
            }
        }
        // Mirror of decodeShortBE: index 1 is the high byte and index 0 the low byte.
        int decodeShort = 0;
        if (noStrFlag[1] >= 0) {
            decodeShort = 0 + noStrFlag[1];
        } else {
            decodeShort = 0 + 256 + noStrFlag[1];
        }
        int decodeShort2 = decodeShort * 256;
        byte b = noStrFlag[0];
        return (b >= 0 ? (short) (decodeShort2 + b) : (short) (decodeShort2 + 256 + b));
    }

    public static float decodeFloatBE(byte[] bFloat) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65543, null, bFloat);
            if (result != null) {
                return result.floatValue;
            }
        }
        Float tmp = Float.valueOf(0.0f);
        // Packs bytes 0 to 3 into an int with byte 0 in the top 8 bits, then reads those bits as a
        // float. Each byte is masked with 255 so that sign extension cannot reach the higher bits.
        // Needs at least 4 bytes.
        int i = (((((bFloat[0] & 255) << 8) | (bFloat[1] & 255)) << 8) | (bFloat[2] & 255)) << 8;
        byte b = bFloat[3];
        int res = i | (255 & b);
        return Float.intBitsToFloat(res);
    }

    public static float decodeFloatLE(byte[] bFloat) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65544, null, bFloat);
            if (result != null) {
                return result.floatValue;
            }
        }
        // Same packing as decodeFloatBE with the byte order reversed, so index 3 gives the top 8
        // bits.
        int i = (((((bFloat[3] & 255) << 8) | (bFloat[2] & 255)) << 8) | (bFloat[1] & 255)) << 8;
        byte b = bFloat[0];
        int res = i | (255 & b);
        return Float.intBitsToFloat(res);
    }

    public static void printBytes(byte[] noStrFlag) {
        Interceptable interceptable = $ic;
        // A non-null result from the hook skips the printing entirely.
        if (interceptable != null && interceptable.invokeL(65545, null, noStrFlag) != null) {
            return;
        }
        // Prints each byte as a signed decimal followed by a space, then a newline; an empty array
        // prints only the newline.
        int length = noStrFlag.length;
        for (int i = 0; i < length; i++) {
            System.out.print(noStrFlag[i] + " ");
        }
        System.out.println();
    }

    public static void buildByteString(byte[] noStrFlag) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65546, null, noStrFlag) != null) {
            return;
        }
        // Builds the same space-separated signed decimals as printBytes in one string, then prints
        // it; a null array throws NullPointerException when length is read.
        String string = "";
        int length = noStrFlag.length;
        for (int i = 0; i < length; i++) {
            string = string + noStrFlag[i] + " ";
        }
        System.out.println(string);
    }

    public static int reverseIntBytes(int oldInt) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65561, null, oldInt);
            if (result != null) {
                return result.intValue;
            }
        }
        // Writing the int little-endian and reading it back big-endian swaps the byte order, so
        // 0x01020304 returns 0x04030201, and applying it twice gives back the input.
        return decodeIntBE(intToLeBytes(oldInt));
    }

    public static short reverseShortBytes(short s) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65554, null, new Object[]{s});
            if (result != null) {
                return result.shortValue;
            }
        }
        // Same swap for 16 bits: 0x0102 returns 0x0201.
        return decodeShortBE(shortToLeBytes(s));
    }

    public static float reverseFloatBytes(float f) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeF(65549, null, f);
            if (result != null) {
                return result.floatValue;
            }
        }
        // Swaps the four bytes of the raw float bits and reads the result as a float, so the value
        // usually changes: 1.0f (0x3F800000) becomes the float whose bits are 0x0000803F.
        return decodeFloatBE(floatToLeBytes(f));
    }
}
