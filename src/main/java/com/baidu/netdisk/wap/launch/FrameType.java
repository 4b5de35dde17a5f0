/*
 * Defines integer frame type codes: zero for the default, one for custom.
 */
package com.baidu.netdisk.wap.launch;

public interface FrameType {

    int DEFAULT = 0;
    int FRAME_CUSTOM = 1;

}
