/*
 * Stateless singleton Function0 whose invoke runs a static lambda body on a sibling provider class
 * and returns that result. Callers share INSTANCE, because the private constructor blocks other
 * instances.
 */
package com.baidu.netdisk.main.provider;

import kotlin.jvm.functions.Function0;

// Function wrapper for the lambda in MSamsungCloudMigrateApi.showVideoFreeSpaceFullNotify()
public final class ShowVideoFreeSpaceFullNotifyFunction implements Function0 {
   public static final ShowVideoFreeSpaceFullNotifyFunction INSTANCE;

   private ShowVideoFreeSpaceFullNotifyFunction() {
   }

   @Override
   public final Object invoke() {
      return MSamsungCloudMigrateApi._lambda$showVideoFreeSpaceFullNotify$0();
   }

   static {
      INSTANCE = new ShowVideoFreeSpaceFullNotifyFunction();
   }
}
