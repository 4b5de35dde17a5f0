package com.baidu.netdisk.ui

/**
 * Holds an icon and two titles.
 *
 */
class IconTitleItem(var pictureIcon: Int, var majorTitle: String, var minorTitle: String) {

}
