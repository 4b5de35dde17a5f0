package com.baidu.netdisk.open.network;

/**
 * 固定常量定义
 */
public interface AuthenticateApiAction
{
    /**
     * 上传
     */
    public static final String UPLOAD = "upload";
    /**
     * 下载
     */
    public static final String DOWNLOAD = "download";

    /**
     * 业务扩展信息查询
     */
    public static final String QUERY_DOWNLOAD = "querydownload";

    /**
     * 业务扩展下载
     */
    public static final String DLINK = "dlink";

    /**
     * 同步
     */
    public static final String SYNC = "sync";

    /**
     * 授权
     */
    public static final String ACCESS = "access";

    /**
     * 授权方本地文件备份
     */
    public static final String BACKUP = "backup";

    /**
     * 文件浏览
     */
    public static final String VIEW = "view";
    /**
     * 文件预览
     */
    public static final String QUERY_VIEW = "queryview";

}
