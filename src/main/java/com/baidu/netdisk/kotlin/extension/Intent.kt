package com.baidu.netdisk.kotlin.extension

import android.content.Intent

/**
 * 与 Bundle {} 相同的写法放入 Intent 的 extras，返回 Intent 本身
 *
 * val intent = Intent(context, A::class.java).invoke {
 *      "id" - 1              // == putExtra("id", 1)
 * }
 */
inline operator fun Intent.invoke(init: BundleScope.() -> Unit): Intent = putExtras(Bundle(init))
