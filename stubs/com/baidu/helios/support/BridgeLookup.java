// Stand-in for the device identity SDK (com.baidu.helios): finds another app's bridge; none is looked up here.
package com.baidu.helios.support;

public class BridgeLookup {
}
