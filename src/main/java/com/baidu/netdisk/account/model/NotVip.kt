package com.baidu.netdisk.account.model

/**
 * 非会员
 */

class NotVip : Identity()
