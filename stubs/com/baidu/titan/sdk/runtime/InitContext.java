/*
 * Stand-in for the Titan hot-fix runtime: the state a patched constructor passes between its
 * invokeUnInit and invokeInitBody steps.
 */
package com.baidu.titan.sdk.runtime;

public class InitContext {
    /** Bit 1: the patch replaces the constructor; bit 2: it also chose the super call. */
    public int flag;
    public Object thisArg;
    public Object[] initArgs;
    public Object[] callArgs;
}
