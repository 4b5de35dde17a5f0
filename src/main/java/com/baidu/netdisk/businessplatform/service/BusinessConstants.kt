/*
 * Two top-level integer constants, 1000 and 1001, shared within this package.
 */
package com.baidu.netdisk.businessplatform.service

const val CODE_FIRST = 1000

const val CODE_SECOND = 1001
