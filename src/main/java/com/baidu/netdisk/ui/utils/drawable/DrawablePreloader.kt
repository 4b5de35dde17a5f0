/*
 * Decides whether the app's SVG icons need preloading into SvgIconCache by checking whether a test
 * drawable is already among the cached drawable constant states. The companion's static setup
 * fetches those states and the test drawable's packed key once, and init() only reads them later,
 * so init() relies on that setup. Static setup, the constructor and init() each first hand control
 * to a Titan interceptor that can replace their work.
 */
package com.baidu.netdisk.ui.utils.drawable

import android.graphics.drawable.Drawable
import android.util.LongSparseArray
import com.baidu.netdisk.component_ui_widget.R
import com.baidu.netdisk.ui.drawable.DrawableCache
import com.baidu.netdisk.ui.UIKit
import com.baidu.netdisk.ui.view.icons.SvgIconCache
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.InterceptResult
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime

public class DrawablePreloader private constructor() {
   @Transient
   @JvmField
   public var `$fh`: FieldHolder? = null

   init {
      val interceptable = `$ic`
      if (interceptable != null) {
         val context = TitanRuntime.newInitContext()
         interceptable.invokeUnInit(65537, context)
         val flag = context.flag
         if ((flag and 1) != 0) {
            context.thisArg = this
            interceptable.invokeInitBody(65537, context)
         }
      }
   }

   public fun init() {
      val interceptable = `$ic`
      // A non-null result means the interceptor handled init() itself, so the preload check runs
      // only when there is no interceptor or it returns null.
      if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
         // Null states, as left when static setup is intercepted, count as a missing key, so
         // preloading still runs in that case.
         val states = constantStates
         // Preload the SVG icons when the test drawable is not cached yet.
         if (states == null || states.indexOfKey(drawableKey) < 0) {
            SvgIconCache.preload(UIKit.app)
         }
      }
   }

   public companion object {
      @JvmField
      public var `$ic`: Interceptable? = null
      @JvmField
      public val instance: DrawablePreloader?
      @JvmField
      public val constantStates: LongSparseArray<Drawable.ConstantState>?
      @JvmField
      public val drawableKey: Long

      init {
         // A Titan hotfix may take over the static initialization.
         var intercepted = false
         val clinitInterceptable: ClassClinitInterceptable? = ClassClinitInterceptorStorage.`$ic`
         if (clinitInterceptable != null) {
            val result: InterceptResult? = clinitInterceptable.invokeClinit(-1240082187, "Lcom/baidu/netdisk/ui/utils/__/_;")
            if (result != null) {
               val interceptor = result.interceptor
               if (interceptor != null) {
                  // A returned interceptor becomes $ic, so the constructor below and every later
                  // call route through it, whether or not static setup itself is taken over.
                  `$ic` = interceptor
               }
               if ((result.flags and 1) != 0) {
                  clinitInterceptable.invokePostClinit(-1240082187, "Lcom/baidu/netdisk/ui/utils/__/_;")
                  intercepted = true
               }
            }
         }
         // When the interceptor claims static setup, its post-clinit hook has already run, and
         // instance and constantStates end up null with drawableKey 0.
         if (intercepted) {
            instance = null
            constantStates = null
            drawableKey = 0L
         } else {
            instance = DrawablePreloader()
            constantStates = DrawableCache.getCachedDrawables(UIKit.app.resources)
            drawableKey = DrawableCache.packResourceValue(UIKit.app, R.drawable.svg_s_test_inject)
         }
      }
   }
}
