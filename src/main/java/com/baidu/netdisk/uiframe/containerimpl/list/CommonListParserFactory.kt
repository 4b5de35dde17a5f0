/*
 * Maps an integer type code to a parser for CommonListResponse, creating a new parser instance on
 * each call.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import com.baidu.netdisk.network.parser.IApiResultParseable

class CommonListParserFactory {

    companion object {
        /**默认解析类型*/
        const val TYPE_LIST = 0
        /**备用解析类型*/
        const val TYPE_GRID = 1
    }

    /**
     * 创建解析器
     * @param type 解析器类型
     * @return 对应的解析器
     */
    fun createParser(type: Int): IApiResultParseable<CommonListResponse> {
        // Any code other than TYPE_GRID, such as 5 or -1, falls back to PlainCommonListParser, the
        // same as TYPE_LIST.
        return when(type) {
            TYPE_LIST -> PlainCommonListParser()
            TYPE_GRID -> EncryptedCommonListParser()
            else -> PlainCommonListParser()
        }
    }
}
