/*
 * Integer constants one to four for image bean kinds; nothing here maps them to classes.
 */
package com.baidu.netdisk.preview.image;

public class ImageBeanKind {
    public static final int KIND_FOUR = 4;
    public static final int KIND_ONE = 1;
    public static final int KIND_THREE = 3;
    public static final int KIND_TWO = 2;
}
