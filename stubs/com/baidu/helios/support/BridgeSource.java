// Stand-in for the device identity SDK (com.baidu.helios): where the bridges come from.
package com.baidu.helios.support;

public class BridgeSource {
}
