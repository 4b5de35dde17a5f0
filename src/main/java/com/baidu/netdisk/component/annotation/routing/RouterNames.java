/*
 * Holds the name pieces of the generated router service class and of its table file, and joins
 * them into a full class name and a file path. It also has a helper that upper-cases a leading
 * ASCII letter. The static methods can be called in any order, and each returns $ic's answer
 * instead when that answer is non-null.
 */
package com.baidu.netdisk.component.annotation.routing;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class RouterNames {
    public static Interceptable $ic;
    public static final String PACKAGE_SEPARATOR = ".";

    public static final String ROUTER_SERVICE_CLASS_NAME = "RouterService";
    public static final String ROUTER_SERVICE_PACKAGE = "com.baidu.netdisk.gen.routerservice";

    public static final String ROUTER_SERVICE_TABLE_NAME = "RouterServiceTable";
    public transient FieldHolder $fh;

    public RouterNames() {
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

    /**
     * 首字母大写
     *
     * @param str 被当前的字符串
     */
    public static String capitalize(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        // Only 'a' to 'z' change: subtracting 32, the ASCII gap between the two cases, turns
        // "router" into "Router", while "Router", "1st" and "éa" come back unchanged.
        char[] strToChar = str.toCharArray();
        // An empty string fails at index 0 with ArrayIndexOutOfBoundsException, and a null string
        // fails with NullPointerException.
        if (strToChar[0] >= 'a' && strToChar[0] <= 'z') {
            strToChar[0] = (char) (strToChar[0] - 32);
        }
        return new String(strToChar);
    }

    public static String getRouterServiceClassName() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            return (String) invokeV.objValue;
        }
        // The package constant, a dot and the class name are joined into a new String on each
        // call, so compare results with equals, not ==.
        return new String(ROUTER_SERVICE_PACKAGE + PACKAGE_SEPARATOR + ROUTER_SERVICE_CLASS_NAME);
    }

    public static String getRouterTablePath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, null)) != null) {
            return (String) invokeV.objValue;
        }
        // The path is relative, so it resolves against the working directory of whatever process
        // reads it.
        return new String("./ServiceRouterTable/" + ROUTER_SERVICE_TABLE_NAME + ".txt");
    }
}
