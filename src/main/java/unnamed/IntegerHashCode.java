/*
 * Static helper giving the standard hash code for an int value.
 */
package unnamed;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class IntegerHashCode {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static int hashCode(int i) {
        // Integer's hash is the value itself, so hashCode(42) returns 42.
        return Integer.valueOf(i).hashCode();
    }
}
