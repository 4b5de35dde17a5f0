package com.baidu.netdisk.base.imageloader;

/** An image of a timeline; DateSectionCursor keeps the list of them it is given. */
public class ImageItem {
}
