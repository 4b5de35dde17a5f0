/*
 * Stand-in for the Titan hot-fix runtime: what a patched method hands back in place of its own
 * body (the value in the field of its return type).
 */
package com.baidu.titan.sdk.runtime;

public class InterceptResult {
    public Object objValue;
    public int intValue;
    public boolean booleanValue;
    public long longValue;
    public float floatValue;
    public double doubleValue;
    public short shortValue;
    public byte byteValue;
    public char charValue;
    /** For a class initializer: bit 1 means the patch ran it in place of the class's own. */
    public int flags;
    /** For a class initializer: the interceptor the class keeps in $ic. */
    public Interceptable interceptor;
}
