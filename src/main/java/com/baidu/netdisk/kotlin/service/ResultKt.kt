package com.baidu.netdisk.kotlin.service
