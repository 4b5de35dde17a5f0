/*
 * Defines query keys and flag values for launch parameters, with compliance checking expressed
 * both as ints (1 on, 0 off) and as the strings "1" and "0".
 */
package com.baidu.netdisk.wap.launch;

public interface Params {

    String TYPE = "type";
    String PARAMS_KEY = "params";
    String CHECK_KEY = "check";
    String ALERT_KEY = "alert";
    String CHECK_UK_KEY = "check_uk";
    String KEY_M_N_V = "m_n_v";
    int CHECK_ENABLED = 1;  //开启合规校验
    int CHECK_DISABLED = 0; //关闭合规校验
    String CHECK_OFF = "0";
    String CHECK_ON = "1";
    String ALERT_ON = "1";

}
