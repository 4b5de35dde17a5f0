/*
 * Declares one string constant naming the app, shared through the interface.
 */
package com.baidu.netdisk.wap.launch;

public interface ExternalActivityConstants {

    String APP_NAME = "baidu_netdisk";

}
