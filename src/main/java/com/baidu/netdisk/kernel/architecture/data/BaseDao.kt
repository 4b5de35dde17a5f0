/*
 * Declares an empty interface with no members, usable as a shared marker type.
 */
package com.baidu.netdisk.kernel.architecture.data

interface BaseDao
