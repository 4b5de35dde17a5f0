/*
 * Names three local database tables as interface constants, which are implicitly public static
 * final.
 */
package com.baidu.netdisk.secondpwd.safebox.storage;

public interface SafeBoxTables {

    /**
     * 用户信息表
     */
    String USER_INFO = "user_info";

    /**
     * 安全文件表
     */
    String SAFE_BOX_FILE_LIST = "safe_box_file_list";

    /**
     * 安全搜索文件表
     */
    String SAFE_BOX_SEARCH = "safe_box_search";
}
