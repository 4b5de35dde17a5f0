/*
 * Holds the permission name strings private to the app's modules, as constants in PermissionNames.
 * As static final String literals, their values are inlined into callers at compile time, so a
 * caller keeps an old value until it is rebuilt. Neither class does anything beyond its
 * interceptor-aware constructor.
 */
package com.baidu.netdisk.main;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class Permissions {
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  public Permissions() {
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
   * 权限各模块私有权限名称声明
   */
  public static final class PermissionNames {
    /**
     * Interceptor hook for this nested class, separate from the outer Permissions.$ic.
     */
    public static Interceptable $ic;

    /**
     * 广播接收权限声明
     */
    public static final String BROADCAST_PERMISSION = "com.baidu.netdisk.lite.permission.BROADCAST";

    /**
     * SoFire 声明权限
     */
    public static final String SOFIRE_RECEIVE_PERMISSION = "com.baidu.netdisk.lite.permission.sofire.RECEIVE";

    public transient FieldHolder $fh;

    public PermissionNames() {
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
  }
}
