/*
 * Holds the string keys used for Intent extras and Bundle arguments on the open screens, such as
 * the accepted category list and the directory to open.
 */
package com.baidu.netdisk.ui.open;

public interface Extras {
    String DATA = "com.baidu.netdisk.extra.DATA";
    String EXTRA_CATEGORY = "com.baidu.netdisk.ui.open.CategoryActivity.EXTRA_CATEGORY";

    String CATEGORIES = "com.baidu.netdisk.extra.CATEGORIES";

    String OPEN_DIR = "com.baidu.netdisk.ui.open.extra.open_dir";
    String UPLOAD_FILES_LIST = "com.baidu.netdisk.extra.UPLOAD_FILES_LIST";
    String CONFLICT_STRATEGY = "com.baidu.netdisk.extra.CONFLICT_STRATEGY";
}
