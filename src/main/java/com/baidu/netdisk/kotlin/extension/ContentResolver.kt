package com.baidu.netdisk.kotlin.extension

import android.content.ContentResolver
import com.baidu.netdisk.kotlin.database.extension.ContentResolverScope
import com.baidu.netdisk.kotlin.database.extension.Operation
import com.baidu.netdisk.kotlin.database.extension.invoke as runOperations

/**
 * contentResolver { } 的写操作：交给 kotlin.database.extension 执行，异常由 fail 处理
 */
operator fun ContentResolver.invoke(block: ContentResolverScope.() -> Unit): Operation = runOperations(block)
