package com.baidu.netdisk.minosagent.content;

/**
 * @ 功能描述 行为key -- 客户端和服务端
 */
public interface KeyBehavior {

    //客户端
    public static final String KEY_CLIENT = "1";

    //服务端
    public static final String KEY_SERVER = "2";

}
