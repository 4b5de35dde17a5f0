/*
 * Static helper giving the standard hash code for a long value.
 */
package unnamed;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class LongHashCode {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static int hashCode(long l) {
        // Folds the high and low halves with XOR, so hashCode(1L << 32) returns 1.
        return Long.valueOf(l).hashCode();
    }
}
