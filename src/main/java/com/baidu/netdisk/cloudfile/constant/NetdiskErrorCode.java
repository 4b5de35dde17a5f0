package com.baidu.netdisk.cloudfile.constant;

/**
 * Several names share one value: -8, -29, 12, 130 and 146 each appear twice. Only one name of each
 * pair can be a case label in the same switch, and a received code alone cannot tell which meaning
 * applies.
 */
public interface NetdiskErrorCode {

    // 成功
    int RESULT_SUCCESS = 0;
    // 版本过低错误码
    int ERROR_CODE_MINUS_6 = -6;
    // 版本不在允许使用列表
    int ERROR_CODE_MINUS_7 = -7;
    // 拒绝该请求, 可能是由于某些调用次数/频率限制引起的, 如使用效率过低引起的流量限制.
    int ERROR_CODE_MINUS_8_A = -8;
    // 无效的BDUSS
    int ERROR_CODE_MINUS_9 = -9;
    // 用户过期
    int ERROR_CODE_MINUS_10 = -10;
    // 登录失败
    int ERROR_CODE_MINUS_29_A = -29;
    // 网络错误
    int ERROR_CODE_MINUS_30 = -30;
    // http参数不正确
    int ERROR_CODE_2 = 2;
    // 含有毒视频不能转存
    int ERROR_CODE_102 = 102;
    // 今日超配需要关闭本次页面
    int ERROR_CODE_10 = 10;
    // 文件不存在
    int ERROR_CODE_3 = 3;
    // 参数错误
    int ERROR_CODE_12_A = 12;
    // token不合法，非法访问
    int ERROR_CODE_111 = 111;
    // command错误
    int ERROR_CODE_MINUS_32 = -32;
    // 路径非法
    int ERROR_CODE_MINUS_33 = -33;
    // 未登录
    int ERROR_CODE_MINUS_29_B = -29;
    // 上传下载收到影响
    int ERROR_CODE_MINUS_36 = -36;
    // 无效的cookie
    int ERROR_CODE_MINUS_8_B = -8;
    // 当前没有更新信息
    int ERROR_CODE_1122 = 1122;
    // 该apk已经正式废弃或者禁用了
    int ERROR_CODE_1123 = 1123;
    // 新建文件夹超出限制 分享文件数量超限
    int ERROR_CODE_130_A = 130;
    // 上传文件不存在
    int ERROR_CODE_412 = 412;
    // 文件已存在
    int ERROR_CODE_100 = 100;
    // 上传时ShareUri存在敏感词
    int ERROR_CODE_142 = 142;
    // 上传时FileName存在敏感词
    int ERROR_CODE_143 = 143;
    // 被和谐了
    int ERROR_CODE_20 = 20;
    // 用户恢复账号
    int ERROR_CODE_10000 = 10000;
    // 恢复账号异常
    int ERROR_CODE_10001 = 10001;
    // 系统错误
    int ERROR_CODE_MINUS_4 = -4;
    // 验证错误
    int ERROR_CODE_MINUS_5 = -5;
    // 该任务已经存在或已经成功
    int ERROR_CODE_104 = 104;
    // Uri重复提示
    int ERROR_CODE_146_A = 146;
    int ERROR_CODE_147 = 147;
    // 分享任务数已经超限
    int ERROR_CODE_130_B = 130;
    // 不是有效的CID
    int ERROR_CODE_MINUS_2 = -2;
    // 参数错误
    int ERROR_CODE_12_B = 12;
    // 使用百度云APP移动文件
    int ERROR_CODE_121 = 121;
    int ERROR_CODE_MINUS_19 = -19;
    //Uri重复提示
    int ERROR_CODE_146_B = 146;
    int ERROR_CODE_MINUS_20 = -20;
}
