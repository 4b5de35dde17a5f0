package com.baidu.netdisk.shareappeal.ui

// Upper limit shown by the appeal reason counter
const val MAX_COUNT = 30
