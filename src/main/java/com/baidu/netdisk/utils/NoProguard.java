package com.baidu.netdisk.utils;

/**
 * 标记接口：实现它的类（多为 Gson 解析的模型）在混淆时保留类名与字段名
 */
public interface NoProguard {
}
