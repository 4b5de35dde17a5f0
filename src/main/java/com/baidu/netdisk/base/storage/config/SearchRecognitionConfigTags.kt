/*
 * Declares the log tag that SearchRecognitionConfig uses when parsing fails.
 */
package com.baidu.netdisk.base.storage.config

const val TAG = "ConfigSearchRecognitionOperators"
