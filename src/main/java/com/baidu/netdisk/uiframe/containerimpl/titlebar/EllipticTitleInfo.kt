package com.baidu.netdisk.uiframe.containerimpl.titlebar

import android.text.TextUtils
import java.io.Serializable

/**
 * ellip标题信息，用于设置标题上的ellip样式。
 *
 * @param mEllipPart 标题展示哪部分省略
 * @param mIconId 图片资源Id。例如一个省略的标题是： | 复制名称 | 重命名。其中，＂重命名＂为能改变样式的title。
 * ｜为icon图标。重命名＂距离标题右侧距离为icon宽度+padding
 */
class EllipticTitleInfo(
        var mEllipPart: TextUtils.TruncateAt? = null,
        var mIconId: Int? = -1): Serializable
