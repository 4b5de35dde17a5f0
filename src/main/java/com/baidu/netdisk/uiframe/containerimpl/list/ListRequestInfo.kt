package com.baidu.netdisk.uiframe.containerimpl.list

import java.io.Serializable

/**
 * 列表请求的配置
 */
class ListRequestInfo(val needFooter: Boolean = true) : Serializable
