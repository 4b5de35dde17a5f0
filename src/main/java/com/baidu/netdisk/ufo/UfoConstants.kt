package com.baidu.netdisk.ufo

/**
 * Keys and event values for the UFO callback broadcast. Event values must match what the sender
 * puts under EVENT_TYPE_KEY.
 */
object UfoConstants {

    /**
     * to UFO回调事件类型的key
     */
    const val EVENT_TYPE_KEY = "event_type"

    /**
     * to UFO 回调事件值的key，用于拿取跳转的bdscheme
     */
    const val BD_SCHEME_KEY = "bd_scheme"

    /**
     * to UFO 第一次请求的结果回调类型
     */
    const val EVENT_TYPE_FIRST = 101


    /**
     * to UFO 第二次请求的结果回调类型
     */
    const val EVENT_TYPE_SECOND = 102


    /**
     * to UFO 跳转bdscheme的结果回调类型
     */
    const val EVENT_TYPE_SCHEME = 103

    /**
     * UFO详细消息中心的跳转code
     */
    const val ACCOUNT_CENTER_SCHEME = "bdnetdisk://ufo/jump?path=accountCenter"

}
