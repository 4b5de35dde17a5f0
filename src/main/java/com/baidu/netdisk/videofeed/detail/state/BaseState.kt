/*
 * Sealed parent of the detail page states, so a when can cover every subclass.
 */
package com.baidu.netdisk.videofeed.detail.state

sealed class BaseState
