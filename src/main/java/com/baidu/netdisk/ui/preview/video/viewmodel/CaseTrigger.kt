package com.baidu.netdisk.ui.preview.video.viewmodel

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 标注当前UseCase是可以被独立触发的
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
internal annotation class CaseTrigger
