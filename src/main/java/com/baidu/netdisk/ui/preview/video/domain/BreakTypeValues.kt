package com.baidu.netdisk.ui.preview.video.domain

/**
 * 执行事务之后执行的策略（防止直接传递非法int值，请使用[@BreakType]注解形式）
 * @BREAK_ON_TRUE 表示当前使用“或”的方式执行用例
 * @BREAK_ON_FALSE 表示当前使用“与”的方式执行用例
 * @BREAK_NEVER 一直执行完所有UseCase，返回true
 */
const val BREAK_ON_TRUE = 1
/**
 * BREAK_ON_FALSE is the UseCaseChain default. The values must stay distinct for the chain's
 * comparisons.
 */
const val BREAK_ON_FALSE = 2
const val BREAK_NEVER = 0
