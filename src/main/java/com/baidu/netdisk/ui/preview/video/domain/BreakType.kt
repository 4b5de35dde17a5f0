package com.baidu.netdisk.ui.preview.video.domain

import androidx.annotation.IntDef

/**
 * [UseCaseChain]，中断类型，默认BREAK_ON_FALSE
 * @BREAK_ON_TRUE 表示当前使用“或”的方式执行用例
 * @BREAK_ON_FALSE 表示当前使用“与”的方式执行用例
 * @BREAK_NEVER 一直执行完所有UseCase，返回true
 */
@IntDef(BREAK_ON_TRUE, BREAK_ON_FALSE, BREAK_NEVER)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class BreakType
