package com.baidu.netdisk.wpfile.model

import com.baidu.netdisk.wpfile.data.WpDocumentTypeNode
import com.google.gson.reflect.TypeToken

/**
 * Gson 解析文档类型配置列表所用的类型
 */
internal class WpDocumentTypeListToken : TypeToken<List<WpDocumentTypeNode>>()
