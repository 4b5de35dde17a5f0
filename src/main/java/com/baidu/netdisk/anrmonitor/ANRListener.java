/*
 * Single-method callback through which implementers receive an ANRError object.
 */
package com.baidu.netdisk.anrmonitor;

public interface ANRListener {

    void onAnrError(ANRError error);
}
