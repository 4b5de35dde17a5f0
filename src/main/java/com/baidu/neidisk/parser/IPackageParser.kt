/*
 * Contract for turning a file into a parsed object, or null.
 */
package com.baidu.neidisk.parser

import java.io.File

interface IPackageParser {

    /**
     * 解析文件
     */
    fun parseFile(file: File?): Any?
}
