/*
 * Stand-in for the Titan hot-fix runtime (bundled SDK, not served by any registry).
 * An Interceptable is the hook a patch installs in a class's static $ic field. No patch is
 * installed here, so every $ic stays null and each method runs its own body.
 */
package com.baidu.titan.sdk.runtime;

public interface Interceptable {

    InterceptResult invokeV(int methodId, Object thisArg);

    InterceptResult invokeL(int methodId, Object thisArg, Object a);

    InterceptResult invokeI(int methodId, Object thisArg, int a);

    InterceptResult invokeZ(int methodId, Object thisArg, boolean a);

    InterceptResult invokeJ(int methodId, Object thisArg, long a);

    InterceptResult invokeF(int methodId, Object thisArg, float a);

    InterceptResult invokeLL(int methodId, Object thisArg, Object a, Object b);

    InterceptResult invokeLI(int methodId, Object thisArg, Object a, int b);

    InterceptResult invokeLZ(int methodId, Object thisArg, Object a, boolean b);

    InterceptResult invokeLJ(int methodId, Object thisArg, Object a, long b);

    InterceptResult invokeLF(int methodId, Object thisArg, Object a, float b);

    InterceptResult invokeIL(int methodId, Object thisArg, int a, Object b);

    InterceptResult invokeII(int methodId, Object thisArg, int a, int b);

    InterceptResult invokeJL(int methodId, Object thisArg, long a, Object b);

    InterceptResult invokeZL(int methodId, Object thisArg, boolean a, Object b);

    InterceptResult invokeLLL(int methodId, Object thisArg, Object a, Object b, Object c);

    InterceptResult invokeLLI(int methodId, Object thisArg, Object a, Object b, int c);

    InterceptResult invokeLLZ(int methodId, Object thisArg, Object a, Object b, boolean c);

    InterceptResult invokeLII(int methodId, Object thisArg, Object a, int b, int c);

    InterceptResult invokeLIL(int methodId, Object thisArg, Object a, int b, Object c);

    InterceptResult invokeIIL(int methodId, Object thisArg, int a, int b, Object c);

    InterceptResult invokeILL(int methodId, Object thisArg, int a, Object b, Object c);

    InterceptResult invokeIII(int methodId, Object thisArg, int a, int b, int c);

    InterceptResult invokeLLLL(int methodId, Object thisArg, Object a, Object b, Object c, Object d);

    InterceptResult invokeLLLI(int methodId, Object thisArg, Object a, Object b, Object c, int d);

    InterceptResult invokeLLII(int methodId, Object thisArg, Object a, Object b, int c, int d);

    InterceptResult invokeLLIL(int methodId, Object thisArg, Object a, Object b, int c, Object d);

    InterceptResult invokeLILL(int methodId, Object thisArg, Object a, int b, Object c, Object d);

    InterceptResult invokeLIII(int methodId, Object thisArg, Object a, int b, int c, int d);

    InterceptResult invokeLLLLL(int methodId, Object thisArg, Object a, Object b, Object c, Object d, Object e);

    InterceptResult invokeCommon(int methodId, Object thisArg, Object[] args);

    void invokeUnInit(int methodId, InitContext context);

    void invokeInitBody(int methodId, InitContext context);
}
