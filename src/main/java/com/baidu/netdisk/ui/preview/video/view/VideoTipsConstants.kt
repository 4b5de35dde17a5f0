/*
 * Declares two top-level constants: a count limit and a millisecond delay.
 */
package com.baidu.netdisk.ui.preview.video.view

const val MAX_COUNT = 20

const val DELAY_MS = 100L
