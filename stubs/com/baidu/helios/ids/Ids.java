// Stand-in for the device identity SDK (com.baidu.helios): the set of ids of one device; empty here.
package com.baidu.helios.ids;

public class Ids {
}
