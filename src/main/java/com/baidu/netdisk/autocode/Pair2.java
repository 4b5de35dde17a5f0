/*
 * A generic holder for two values, with public mutable fields, value-based equality, a hash and a
 * text form. Each method first reads the static $ic. When $ic is non-null, the call goes to it,
 * and any non-null InterceptResult it returns replaces the plain result. Otherwise the ordinary
 * Java logic below runs. The constructor follows the same pattern through an InitContext that
 * carries both arguments.
 */
package com.baidu.netdisk.autocode;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Objects;

public class Pair2<F, S> {
    /**
     * Shared by every instance; while it is null, all methods use only their plain logic.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public F first;
    public S second;

    public Pair2(F first, S second) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = first;
            os[1] = second;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 of the returned flag is set, the interceptor runs the init body with this
            // instance, and the constructor returns before the field assignments below.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, o);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Any Pair2 matches whatever its type arguments are, and Objects.equals treats two nulls
        // as equal, so of(null, 1) equals of(null, 1).
        if (!(o instanceof Pair2<?, ?>)) {
            return false;
        }
        Pair2<?, ?> p = (Pair2<?, ?>) o;
        return Objects.equals(p.first, first)
                && Objects.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // XOR of the element hashes with null counted as 0, so swapped pairs such as of(1, 2) and
        // of(2, 1) share a hash even though they are not equal.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // For example, of(1, 2) prints as Pair{1 2}, and a null element prints as null.
        return "Pair{" + first + " " + second + "}";
    }

    public static <A, B> Pair2<A, B> of(A a, B b) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65537, null, a, b);
            if (result != null) {
                return (Pair2) result.objValue;
            }
        }
        return new Pair2<A, B>(a, b);
    }
}
