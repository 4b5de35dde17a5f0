/*
 * Routes UIKit's debug and error logs to one pluggable IUIKitLog kept in the companion's logger
 * field, prefixing each tag with "UIKit."; with no logger set, messages are dropped. setLogger
 * installs or clears that sink, and getApiFactory returns it. Each method first offers the call to
 * a Titan interceptor and does its own work only when none is installed or it returns null.
 */
package com.baidu.netdisk.ui.utils.log

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.InterceptResult
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime

public class UIKitLog private constructor() {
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

   public fun setLogger(logger: IUIKitLog?) {
      val interceptable = `$ic`
      // logger lives in the companion, so this replaces the sink for every caller; passing null
      // silences d and both e overloads.
      if (interceptable == null || interceptable.invokeL(1048576, this, logger) == null) {
         UIKitLog.logger = logger
      }
   }

   public fun getApiFactory(): IUIKitLog? {
      val interceptable = `$ic`
      if (interceptable != null) {
         // Here a non-null result is the answer itself: its objValue is cast to IUIKitLog and
         // returned instead of the stored logger.
         val result: InterceptResult? = interceptable.invokeV(1048577, this)
         if (result != null) {
            return result.objValue as IUIKitLog?
         }
      }
      return logger
   }

   public fun d(tag: String, msg: String) {
      val interceptable = `$ic`
      if (interceptable == null || interceptable.invokeLL(1048578, this, tag, msg) == null) {
         // Reading logger into a local once means a setLogger(null) on another thread between the
         // check and the call cannot cause a null dereference.
         val current = logger
         if (current != null) {
            // The tag gains the prefix, so tag "List" reaches the sink as "UIKit.List".
            current.d("UIKit." + tag, msg)
         }
      }
   }

   public fun e(tag: String, msg: String) {
      val interceptable = `$ic`
      if (interceptable == null || interceptable.invokeLL(1048579, this, tag, msg) == null) {
         val current = logger
         if (current != null) {
            current.e("UIKit." + tag, msg)
         }
      }
   }

   public fun e(tag: String, msg: String, t: Throwable) {
      val interceptable = `$ic`
      if (interceptable == null || interceptable.invokeLLL(1048580, this, tag, msg, t) == null) {
         val current = logger
         if (current != null) {
            current.e("UIKit." + tag, msg, t)
         }
      }
   }

   public companion object {
      public const val TAG: String = "UIKit"
      @JvmField
      public var `$ic`: Interceptable? = null
      @JvmField
      public var logger: IUIKitLog? = null
      @JvmField
      public val instance: UIKitLog?

      init {
         // A Titan hotfix may take over the static initialization.
         var intercepted = false
         val clinitInterceptable: ClassClinitInterceptable? = ClassClinitInterceptorStorage.`$ic`
         if (clinitInterceptable != null) {
            val result: InterceptResult? = clinitInterceptable.invokeClinit(600736509, "Lcom/baidu/netdisk/ui/utils/log/_;")
            if (result != null) {
               val interceptor = result.interceptor
               if (interceptor != null) {
                  `$ic` = interceptor
               }
               if ((result.flags and 1) != 0) {
                  clinitInterceptable.invokePostClinit(600736509, "Lcom/baidu/netdisk/ui/utils/log/_;")
                  intercepted = true
               }
            }
         }
         // If the interceptor claimed static setup, instance stays null; otherwise the single
         // UIKitLog is created here, after $ic may already have been set above.
         if (intercepted) {
            instance = null
         } else {
            instance = UIKitLog()
         }
      }
   }
}
