/*
 * Declares one method that maps a bduss string to a cookie string.
 */
package com.baidu.netdisk.ioc;

public interface ICookie {
    String getCookieByBduss(String bduss);
}
