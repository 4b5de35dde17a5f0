package com.baidu.netdisk.cloudfile.constant;

/**
 * All codes sit in the 31xxx range, so they never overlap NetdiskErrorCode values.
 */
public interface PCSErrorCode {

    int PCS_ERROR_31066 = 31066;//该任务已经存在

    int PCS_ERROR_31075 = 31075;//内网任务

    int PCS_ERROR_31001 = 31001;//注销之后用户查看空间时的提示错误码

    int PCS_ERROR_31323 = 31323;//项目配额不足

    int BUSY = 31034;//Pcs服务器忙

    int PCS_ERROR_31401 = 31401;

    int PCS_ERROR_31373 = 31373;//文件列表长度超出单次操作最大限制

    int PCS_ERROR_31068 = 31068;//Uri重复提示

    int PCS_ERROR_31021 = 31021;//不可操作的父目录类型

    int PCS_ERROR_31071 = 31071;//不在百度云中

    int PCS_ERROR_31078 = 31078;//迁移文件空间不足
}
