/*
 * Logging contract that UIKitLog forwards debug and error messages to.
 */
package com.baidu.netdisk.ui.utils.log

public interface IUIKitLog {
   public fun d(tag: String, msg: String)

   public fun e(tag: String, msg: String)

   public fun e(tag: String, msg: String, t: Throwable)
}
