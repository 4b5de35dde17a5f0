/*
 * Values passed to AVEnjoyGuidePresenter to pick its guide strategy.
 */
package com.baidu.netdisk.ui.preview.presenter

object GuideStrategyType {
    const val STRATEGY_ONE = 1
    const val STRATEGY_TWO = 2
}
