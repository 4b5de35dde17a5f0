/*
 * Builds a Resources object for a skin package from a caller-supplied AssetManager, DisplayMetrics
 * and Configuration. The static createResources first lets $ic supply the result. Otherwise it
 * constructs Resources directly, turning any Exception into a null return after printing the stack
 * trace, so callers must check for null.
 */
package com.bralatec.themeskin.utils;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 皮肤包的Resources
 */
public class SkinResources {
  public transient FieldHolder $fh;
  public static Interceptable $ic;

    public SkinResources() {
        if ($ic != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            $ic.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                $ic.invokeInitBody(65536, initContext);
                return;
            }
        }
    }
    /**
   * 创建皮肤包的Resources对象，失败时返回null
   *
   * @param assetManager  AssetManager对象
   * @param displayMetrics 显示信息
   * @param configuration 配置信息对象
   */
  public static Resources createResources(AssetManager assetManager, DisplayMetrics displayMetrics,
      Configuration configuration) {
    InterceptResult invokeLLL;
    // A non-null InterceptResult is cast to Resources and returned without constructing anything.
    if ($ic != null && (invokeLLL = $ic.invokeLLL(65537, null, assetManager, displayMetrics, configuration)) != null) {
      return (Resources) invokeLLL.objValue;
    }
    // Starting at null lets a failed construction fall through to a null return instead of
    // propagating the exception.
    Resources resources = null;
    try {
      resources = new Resources(assetManager, displayMetrics, configuration);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return resources;
  }
}
