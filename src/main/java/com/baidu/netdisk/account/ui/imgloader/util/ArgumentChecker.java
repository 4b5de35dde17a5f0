package com.baidu.netdisk.account.ui.imgloader.util;

/**
 * 参数检查：不合要求时抛出 IllegalArgumentException，信息中带参数名
 */
public final class ArgumentChecker {

    private ArgumentChecker() {
    }

    public static void notNull(Object argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
