/*
 * Intent extra keys used between the open service parts; ActionReceiver reads CALLBACK_PARAMS,
 * SESSION_ID, REASON, QUERY_SESSION_ID and PATH from them.
 */
package com.baidu.netdisk.open.service;

/**
 * 服务间传输的各种参数
 *
 */
public interface Extras {

    String PATH = "PATH";

    String CALLBACK_PARAMS = "CALLBACK_PARAMS";

    String SESSION_ID = "SESSION_ID";

    String QUERY_SESSION_ID = "QUERY_SESSION_ID";

    String REASON = "reason";

    String CHOOSE_TYPE = "CHOOSE_TYPE";

    String DLINK_AMOUNT = "DLINK_AMOUNT";
}
