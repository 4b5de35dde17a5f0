/*
 * Stand-in for the browser kernel's type: which browser a user agent is made for.
 */
package com.baidu.browser;

public enum BrowserType {
    MAIN,
    LITE
}
