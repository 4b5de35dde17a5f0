package com.baidu.netdisk.ui.launch;

/**
* Extra－相关参数
*
*/
public interface Extras {
	
	/**
	 * 用于数据传播的Extra
	 */
    public static final String DATA = "com.baidu.netdisk.extra.DATA";

    /**
     * 用于签名
     */
    public static final String SIGN_MD5 = "com.baidu.netdisk.extra.SIGN_MD5";

    /**
     * 包名
     */
    public static final String PACKAGE = "com.baidu.netdisk.extra.PACKAGE";

    /**
     * 是否启用
     */
    public static final String ENABLED = "com.baidu.netdisk.extra.ENABLED";

    /**
     * 是否为分享文件
     */
    public static final String IS_SHARE_FILE = "com.baidu.netdisk.extra.IS_SHARE_FILE";

    /**
     * 是否为推送文件
     */
    public static final String IS_PUSH_FILE = "com.baidu.netdisk.extra.IS_PUSH_FILE";
}
