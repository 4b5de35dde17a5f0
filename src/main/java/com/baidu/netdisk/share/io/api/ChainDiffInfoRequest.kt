package com.baidu.netdisk.share.io.api

import com.baidu.netdisk.base.network.parser.BaseSimpleResultParser
import com.baidu.netdisk.share.io.model.ChainDiffInfoResponse

/**
 * 解析 ChainDiffInfoResponse
 */
class ChainDiffInfoRequest : BaseSimpleResultParser<ChainDiffInfoResponse>(ChainDiffInfoResponse())
