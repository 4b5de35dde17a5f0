package com.baidu.netdisk.ui.webview

// doc分享的路径
const val docSharePath = "pan.baidu.com/doc/share"
