/*
 * Holds only compile-time string constants, which are inlined at each use site, and it keeps no
 * state.
 */
package com.baidu.netdisk.router

/**
 * 路由跳转类型的取值（"0"~"5"），以及携带该类型的参数键
 */
object RouterTypes{

    const val typeCode0="0"

    const val typeCode1="1"

    const val typeCode2="2"

    const val typeCode3="3"

    const val typeCode4="4"

    const val typeCode5="5"

    const val routeTypeKey="RType"

}
