package com.baidu.netdisk.open.model;

import com.baidu.netdisk.utils.NoProguard;

import java.io.Serializable;

/**
 * 授权结果里一项功能的权限说明（AuthResult.accessInfo的值）；客户端只保存和转交，不读取其中内容
 */
public class ActionInfo implements Serializable, NoProguard {
    private static final long serialVersionUID = 1L;
}
