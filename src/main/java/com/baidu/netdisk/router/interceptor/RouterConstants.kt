/*
 * Holds the priority value used by SwanInterceptor.
 */
package com.baidu.netdisk.router.interceptor

const val DEFAULT_PRIORITY = 2
