/*
 * Adapts a Kotlin function that takes a View into an Android click listener, so each click hands
 * the clicked view to that function. The constructor first offers its work to a Titan interceptor
 * and stores the function itself only when none takes over.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.view.View
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime

public class FunctionClickListener2(function: Function1<View, Unit>) : View.OnClickListener {
   @Transient
   @JvmField
   public var `$fh`: FieldHolder? = null
   public lateinit var function: Function1<View, Unit>

   init {
      // A Titan hotfix may replace the constructor body.
      var intercepted = false
      val interceptable = `$ic`
      if (interceptable != null) {
         val context = TitanRuntime.newInitContext()
         context.initArgs = arrayOf<Any?>(function)
         interceptable.invokeUnInit(65536, context)
         val flag = context.flag
         // Bit 1 of the flag means the interceptor runs the constructor body itself, so the local
         // assignment below is skipped and setting function is left to it.
         if ((flag and 1) != 0) {
            context.thisArg = this
            interceptable.invokeInitBody(65536, context)
            intercepted = true
         }
      }
      if (!intercepted) {
         this.function = function
      }
   }

   override fun onClick(view: View) {
      this.function.invoke(view)
   }

   public companion object {
      @JvmField
      public var `$ic`: Interceptable? = null
   }
}
