package com.baidu.netdisk.router

/**
 * 路由地址的 authority：netdisk://router/... 这样的地址交给 RouteNavigator 跳转
 */
enum class Authority {
    ROUTER
}
