/*
 * Shared string keys for extras and parameters, plus two mode values (1 and 2) and four result
 * codes (0 to 3).
 */
package com.baidu.netdisk.ui.view;

public interface Wap2NetdiskConstant {
    /**
     * Keys are case-sensitive: USER_KEY ("userKey") and UK ("uk") differ, as do SHARE_ID
     * ("shareId") and SHAREID ("shareid"), so the writer and the reader must use the same
     * constant.
     */
    public static final String USER_KEY = "userKey";
    public static final String FILE_ID = "FILE_ID";
    public static final String ALBUM_ID = "ALBUM_ID";
    public static final String SHARE_ID = "shareId";
    public static final String SHARE_PATH = "share_path";
    public static final String SHARE_URL = "shareUrl";
    public static final String USER_NAME = "share_userName";
    public static final String SERVER_PATHS = "serverPaths";
    public static final String EXTRA_IS_EXIST= "isExist";
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    public static final String EXTRA_FILENAME = "extra_filename";
    public static final String EXTRA_FILESIZE = "extra_filesize";
    public static final String EXTRA_OPEN_FROM = "open_from";

    public static final String FSID = "fsid";
    public static final String PRIVATE_KEY = "privateKey";
    public static final String FILES = "files";
    public static final String UK = "uk";
    
    public static final String VERSION = "v";
    public static final String SHAREID = "shareid";
    
    public static final String EXTRA_TYPE = "operateType";
    
    /**
     * RESULT_NONE is 0, and the other three results count up from 1.
     */
    public static final int RESULT_ONE = 1;
    public static final int RESULT_TWO = 2;
    public static final int RESULT_THREE = 3;
    public static final int RESULT_NONE = 0;
}
