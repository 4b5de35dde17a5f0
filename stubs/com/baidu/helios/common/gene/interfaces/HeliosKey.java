// Stand-in for the device identity SDK (com.baidu.helios): the key of a trust zone.
package com.baidu.helios.common.gene.interfaces;

public interface HeliosKey {
}
