/*
 * Stand-in for the Titan hot-fix runtime: the hook a patch installs for class initializers.
 */
package com.baidu.titan.sdk.runtime;

public interface ClassClinitInterceptable {

    InterceptResult invokeClinit(int classId, String typeDesc);

    void invokePostClinit(int classId, String typeDesc);
}
