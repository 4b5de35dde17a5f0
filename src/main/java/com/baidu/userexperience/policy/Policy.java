/*
 * Holds a set of feature settings that start from the constructor's defaults: a main switch paired
 * with a user switch, a Wi-Fi-only flag, a size limit, a rate and three interval values. DEFAULT
 * is a shared instance built once when the class loads. isActive combines the two switches, and
 * toString renders the settings as text.
 */
package com.baidu.userexperience.policy;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class Policy {
   /**
    * Built in the static block; left null if the interceptor takes over class initialization, so
    * code reading it under a patch cannot assume it is non-null.
    */
   public static final Policy DEFAULT;
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public boolean enable;
   public boolean enableByUser;
   public boolean foregroundServiceEnable;
   public int fetchPolicyInterval;
   public int maxSize;
   public boolean onlyWifi;
   public long rate;
   public int uploadInterval;
   public int uploadRetryInterval;

   static {
      // Titan hot-patch hook: a patch may take over the static initialization
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      boolean intercepted = false;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeClinit(381710655, "Lcom/baidu/userexperience/__/_;");
         if (result != null) {
            Interceptable interceptor = result.interceptor;
            if (interceptor != null) {
               $ic = interceptor;
            }
            intercepted = (result.flags & 1) != 0;
         }
      }
      // When bit 1 of the interceptor's flags is set, normal construction is skipped and the
      // interceptor's post-initialization hook runs instead.
      if (intercepted) {
         DEFAULT = null;
         interceptable.invokePostClinit(381710655, "Lcom/baidu/userexperience/__/_;");
      } else {
         DEFAULT = new Policy();
      }
   }

   public Policy() {
      // Titan hot-patch hook: a patch may replace the constructor body
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext initContext = TitanRuntime.newInitContext();
         interceptable.invokeUnInit(65537, initContext);
         int flag = initContext.flag;
         if ((flag & 1) != 0) {
            int i = flag & 2;
            initContext.thisArg = this;
            interceptable.invokeInitBody(65537, initContext);
            return;
         }
      }
      // Starts disabled overall but enabled by the user, Wi-Fi only, with the foreground service
      // on; the three interval fields share the value 8.
      this.enable = false;
      this.enableByUser = true;
      this.onlyWifi = true;
      this.maxSize = 2097152;
      this.rate = 3600000L;
      this.uploadInterval = 8;
      this.fetchPolicyInterval = 8;
      this.uploadRetryInterval = 8;
      this.foregroundServiceEnable = true;
   }

   public boolean isActive() {
      InterceptResult invokeV;

      if (this.$ic != null) {
         invokeV = this.$ic.invokeV(1048576, this);
         if (invokeV != null) {
            return invokeV.booleanValue;
         }
      }

      // Both switches must be true, so with the defaults a fresh Policy stays inactive until
      // enable is set.
      return enable && enableByUser;
   }

   @Override // java.lang.Object
   public String toString() {
      InterceptResult invokeV;

      if (this.$ic != null) {
         invokeV = this.$ic.invokeV(1048577, this);
         if (invokeV != null) {
            return (String)invokeV.objValue;
         }
      }

      StringBuilder builder = new StringBuilder();
      builder.append("Policy{enable=");
      builder.append(this.enable);
      builder.append(", enableByUser=");
      builder.append(this.enableByUser);
      builder.append(", onlyWifi=");
      builder.append(this.onlyWifi);
      builder.append(", maxSize=");
      builder.append(this.maxSize);
      builder.append(", rate=");
      builder.append(this.rate);
      builder.append(", uploadInterval=");
      builder.append(this.uploadInterval);
      builder.append(", fetchPolicyInterval=");
      builder.append(this.fetchPolicyInterval);
      // The label reads isForgroundServiceEnable rather than the field name; text matching on this
      // output must use the label as written.
      builder.append(", isForgroundServiceEnable=");
      builder.append(this.foregroundServiceEnable);
      builder.append('}');
      return builder.toString();
   }
}
