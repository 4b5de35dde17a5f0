/*
 * Stand-in for the location SDK's fix listener.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
