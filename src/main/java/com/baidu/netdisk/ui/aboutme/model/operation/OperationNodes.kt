/*
 * Shared node constants: a count and three node keys.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

const val nodeCount: Int = 4
val nodeKeys = arrayListOf("settings","misson_center","feedback")
