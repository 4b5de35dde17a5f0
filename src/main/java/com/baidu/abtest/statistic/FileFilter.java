/*
 * Declares a single predicate deciding whether a file path string is accepted.
 */
package com.baidu.abtest.statistic;

public interface FileFilter {
    boolean accept(String file);
}
