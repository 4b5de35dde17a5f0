// Stand-in for the device identity SDK (com.baidu.helios): the bridge used when no other is found.
package com.baidu.helios.support;

public class BridgeFallback {
}
