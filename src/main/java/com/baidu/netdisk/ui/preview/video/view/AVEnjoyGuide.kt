/*
 * Holds a guide's texts, price, display seconds and optional expiry text.
 */
package com.baidu.netdisk.ui.preview.video.view

data class AVEnjoyGuide(
    val title: String,
    val subTitle: String,
    val buttonText: String,
    val price: String,
    val showSeconds: Int,
    val expireInfo: String? = null,
)
