/*
 * Declares the test a scanner applies to each file path it finds.
 */
package com.baidu.netdisk.localfile.scanner;

public interface IFileTypeChecker {
    boolean accept(String filePath);
}
