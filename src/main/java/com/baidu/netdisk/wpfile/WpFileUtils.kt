/*
 * Filename helpers that strip or append an extension only when WpDocumentHelper reports the string
 * as supported.
 */
@file:JvmName("WpFileUtils")

package com.baidu.netdisk.wpfile

import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.wpfile.model.WpDocumentHelper

/*
 * Wp 文档相关的文件名处理
 */

fun String.isWpDocument(): Boolean = WpDocumentHelper(this).isSupported

/**
 * Unsupported names are returned unchanged.
 */
fun String.removeSpecialSuffix(): String {
    var fileName = this
    if (fileName.isWpDocument()) {
        fileName = FileUtils2.stripExtension(fileName)
    }
    return fileName
}

/**
 * The suffix decides, not the receiver; an unsupported suffix is dropped.
 */
fun String.appendSuffix(suffix: String): String {
    var fileName = this
    if (suffix.isWpDocument()) {
        fileName += suffix
    }
    return fileName
}
