/*
 * Holds no members; the private constructor prevents instantiation.
 */
package com.baidu.netdisk.ui.drawable;

public final class DrawableUtils {
    private DrawableUtils() {}
}
