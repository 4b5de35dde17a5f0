/*
 * Stand-in for the searchbox identity library's swan (mini-program) data contract.
 */
package com.baidu.searchbox.util;

public interface ISwanData {

    String getSwanNativeVersionGroup();
}
